/*
 * Response bean for registration details: an active name, an OpenCampaignUser record and two
 * integer status values.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenCampaignUser;

/**
 * 报名信息
 */
public class RegistrationInfoResp extends BaseLiveResp {
    private String activeName;
    /**
     * No getter replaces a missing value, so this is null when absent and callers must check
     * before reading it.
     */
    private OpenCampaignUser campaignUser;
    /**
     * checkStatus and stageStatus are primitive ints and read 0 when not set.
     */
    private int checkStatus;
    private int stageStatus;

    public String getActiveName() {
        // A null name becomes "", so callers can display it without a null check, while the field
        // itself keeps null. An empty string from the payload passes through unchanged.
        return activeName==null?"":activeName;
    }

    public OpenCampaignUser getCampaignUser() {
        return campaignUser;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getStageStatus() {
        return stageStatus;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setCampaignUser(OpenCampaignUser campaignUser) {
        this.campaignUser = campaignUser;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setStageStatus(int stageStatus) {
        this.stageStatus = stageStatus;
    }
}
