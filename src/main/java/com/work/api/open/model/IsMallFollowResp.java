/*
 * Reply holding a single field, isFollow, typed as a string rather than a boolean.
 */
package com.work.api.open.model;

public class IsMallFollowResp extends BaseResp {

    private String isFollow;

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
