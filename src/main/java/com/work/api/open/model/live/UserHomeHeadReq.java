/*
 * Request with an int type and the id of a referred user.
 */
package com.work.api.open.model.live;

public class UserHomeHeadReq extends BaseLiveReq {

    /**
     * 类型
     */
    private int type;
    /**
     *被推荐人id
     */
    private String refUserId;

    public String getRefUserId() {
        return refUserId;
    }

    /**
     * This is a primitive int, so an unset type reads as 0.
     */
    public int getType() {
        return type;
    }

    public void setRefUserId(String refUserId) {
        this.refUserId = refUserId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
