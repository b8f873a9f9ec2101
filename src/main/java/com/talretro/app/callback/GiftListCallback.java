/*
 * Callback that receives a raw network response and, separately, a loaded gift list.
 */
package com.talretro.app.callback;

import com.talretro.app.model.Gift;
import com.http.network.model.ResponseWork;

import java.util.List;

public interface GiftListCallback {
    void onResponse(ResponseWork responseWork);

    void onGiftsLoaded(List<Gift> giftList);
}
