/*
 * Holds a context and local path for one upload and lets the upload be cancelled. cancel sets a
 * flag and also cancels the OssUploader if setOssService has already attached one; an uploader
 * attached later is not told, so code using it must check isCancel.
 */
package com.work.api.open.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.work.api.open.support.OssUploader;

public class OSSUploadFileReq extends BaseReq {
    private Context context;
    private String localPath;
    private boolean isCancel;

    public void cancel() {
        isCancel = true;
        if (ossService != null) {
            ossService.cancel();
        }
    }

    /**
     * Jackson leaves this field out of JSON.
     */
    @JsonIgnore
    private OssUploader ossService;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setOssService(OssUploader ossService) {
        this.ossService = ossService;
    }

}
