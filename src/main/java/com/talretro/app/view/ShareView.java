/*
 * Callback that receives the share parameters and the platform chosen for sharing.
 */
package com.talretro.app.view;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.work.api.open.model.ShareParamResp;

/**
 * 拿到分享参数后执行分享的一方 (SharePresenter 回调)。
 */
public interface ShareView {
    void onShareInfo(ShareParamResp shareParams, SHARE_MEDIA platform);
}
