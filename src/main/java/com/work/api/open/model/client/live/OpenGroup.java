/*
 * A label entry with a name, an int type and a boolean delete flag; unknown JSON keys are skipped.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenGroup extends ClientModel {
    private String labelName;
    private int labelType;
    /**
     * The getter isIsDelete and the setter setIsDelete both map to the Jackson property
     * "isDelete"; an absent key leaves false.
     */
    private boolean isDelete;

    public String getLabelName() {
        return labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }
}
