/*
 * Response listing user accounts as OpenAccount entries that the payload sends under the key list.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenAccount;

import java.util.List;

public class UserAccListResp extends BaseResp {
    /**
     * Maps the JSON key list to accounts.
     */
    @JsonProperty("list")
    private List<OpenAccount> accounts;

    public List<OpenAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<OpenAccount> accounts) {
        this.accounts = accounts;
    }
}
