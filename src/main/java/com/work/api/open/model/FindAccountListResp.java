/*
 * Response whose JSON "list" array is bound to findAccounts, a list of OpenFindAccount. The
 * accessors return and replace the field directly, and it stays null when it is not set.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenFindAccount;

import java.util.List;

/**
 *  @功能描述: 会计科目列表
 */
public class FindAccountListResp extends BaseResp {

    @JsonProperty("list")
    private List<OpenFindAccount> findAccounts;

    public List<OpenFindAccount> getFindAccounts() {
        return findAccounts;
    }

    public void setFindAccounts(List<OpenFindAccount> findAccounts) {
        this.findAccounts = findAccounts;
    }
}
