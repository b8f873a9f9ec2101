/*
 * Response to sending a vote gift, carrying the updated count.
 */
package com.work.api.open.model.live;

/**
 * 投票礼物应答: the updated count.
 */
public class SendGiftTpResp extends BaseLiveResp {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
