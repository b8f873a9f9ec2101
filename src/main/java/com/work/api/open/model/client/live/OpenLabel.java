/*
 * A label tied to an anchor: its own id, its name and the anchor's id, all strings with
 * pass-through accessors.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

public class OpenLabel extends ClientModel {
    /**
     * Null when the key is absent; nothing here checks that it matches any anchor.
     */
    private String anchorId;
    private String id;//标签id
    private String labelName;//標簽名稱

    public String getAnchorId() {
        return anchorId;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
