/*
 * Gives the OSS client temporary credentials copied from one authentication reply.
 */
package com.work.api.open.support;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.work.api.open.model.OSSAuthenticationResp;

/**
 * OSS 访问凭证
 */
public class OssCredentialProvider extends OSSFederationCredentialProvider {
    private OSSAuthenticationResp authResponse;

    public OssCredentialProvider(OSSAuthenticationResp response) {
        this.authResponse = response;
    }

    /**
     * Builds a new token on each call, but always from the same stored fields, so they never
     * refresh.
     */
    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(authResponse.getAccessKeyId(), authResponse.getAccessKeySecret(), authResponse.getSecurityToken(), authResponse.getExpiration());
    }
}
