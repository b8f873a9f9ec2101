/*
 * Response whose JSON "list" array is bound to memberships, a list of OpenMembership. The getter
 * returns the stored list itself, and the list stays null when it is absent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenMembership;

import java.util.List;

/**
 *  @功能描述: 获取会员信息
 */
public class FindAssociatorInfoResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenMembership> memberships;

    public List<OpenMembership> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<OpenMembership> memberships) {
        this.memberships = memberships;
    }
}
