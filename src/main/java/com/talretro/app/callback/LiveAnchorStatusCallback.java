/*
 * Callback for an anchor status query, reporting one of: no authorization, a status result,
 * completion, or an error text.
 */
package com.talretro.app.callback;

import com.work.api.open.model.live.LiveAnchorStatusResp;

public interface LiveAnchorStatusCallback {
    void onNoAuth();

    void onAnchorStatus(LiveAnchorStatusResp anchorStatusResp);

    void onFinish();

    void onError(String error);
}
