/*
 * Shared request parent that supplies a token to every subclass.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.http.network.model.RequestWork;
import com.work.util.CacheUtil;

/**
 * 请求基类
 */
public class BaseReq extends RequestWork {
    @JsonIgnore
    private String token;

    /**
     * An explicitly set token wins; a null field falls back to CacheUtil under the key token.
     */
    public String getToken() {
        return token == null ? CacheUtil.get("token") : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
