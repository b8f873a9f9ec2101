/*
 * Request that picks message templates by one int category, bigClass, which reads as 0 if never
 * set.
 */
package com.work.api.open.model.live;

/**
 *
 * @Description:SelectLiveMsgTempletReq
 */

public class SelectLiveMsgTempletReq extends BaseLiveReq {

    /**
     * 大类
     */
    private int bigClass;

    public int getBigClass() {
        return bigClass;
    }

    public void setBigClass(int bigClass) {
        this.bigClass = bigClass;
    }
}
