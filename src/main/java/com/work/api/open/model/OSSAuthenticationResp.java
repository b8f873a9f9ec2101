/*
 * Holds the parameters returned for OSS access: a key id, key secret, security token and
 * expiration, plus the bucket name, callback, image path and access URL. Every value is a String
 * in a public field that also has a getter and setter, so callers can read or write it either way.
 */
package com.work.api.open.model;

/**OSS自动验证的参数
 */
public class OSSAuthenticationResp extends BaseResp {
    public String AccessKeyId;
    //秘钥
    public String AccessKeySecret;
    //过期时间
    public String Expiration;
    //存储体
    public String OSS_BucketName;
    //回调地址
    public String OSS_Callback;
    //图片路径
    public String OSS_ImgPath;
    //访问图片使用
    public String OSS_Url;

    public String SecurityToken;


    public String getAccessKeyId() {
        return AccessKeyId;
    }

    /**
     * Assigns without this. because the parameter name differs from the field only in letter case,
     * so the bare name resolves to the field.
     */
    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    /**
     * Returned as the raw string; nothing here parses it or compares it with the current time.
     */
    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getOSS_BucketName() {
        return OSS_BucketName;
    }

    public void setOSS_BucketName(String OSS_BucketName) {
        this.OSS_BucketName = OSS_BucketName;
    }

    public String getOSS_Callback() {
        return OSS_Callback;
    }

    public void setOSS_Callback(String OSS_Callback) {
        this.OSS_Callback = OSS_Callback;
    }

    public String getOSS_ImgPath() {
        return OSS_ImgPath;
    }

    public void setOSS_ImgPath(String OSS_ImgPath) {
        this.OSS_ImgPath = OSS_ImgPath;
    }

    public String getOSS_Url() {
        return OSS_Url;
    }

    public void setOSS_Url(String OSS_Url) {
        this.OSS_Url = OSS_Url;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
