/*
 * Request carrying a user code and an int stage status for saving a match record.
 */
package com.work.api.open.model.live;

public class SaveMatchRecordReq extends BaseLiveReq {

    /**
     * 阶段状态
     */
    private int stageStatus;

    /**
     * 用户编号
     */
    private String userCode;

    /**
     * This is a primitive int, so a status that is never set reads as 0.
     */
    public int getStageStatus() {
        return stageStatus;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setStageStatus(int stageStatus) {
        this.stageStatus = stageStatus;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
