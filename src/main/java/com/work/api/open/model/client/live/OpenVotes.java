/*
 * Holds a stage status code and a vote count as ints. Both read as 0 until they are set.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

public class OpenVotes extends ClientModel {
    private int stageStatus;

    /**
     * A plain int, so the count wraps to a negative value if it goes past Integer.MAX_VALUE.
     */
    private int voteNums;


    public int getStageStatus() {
        return stageStatus;
    }

    public int getVoteNums() {
        return voteNums;
    }

    public void setStageStatus(int stageStatus) {
        this.stageStatus = stageStatus;
    }

    public void setVoteNums(int voteNums) {
        this.voteNums = voteNums;
    }
}
