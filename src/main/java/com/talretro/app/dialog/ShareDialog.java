/*
 * Shows a bottom sheet of five share targets plus cancel, and shares a web link to the chosen
 * target through the UMShareAPI social share SDK. A tap goes to onClick and then shareTo, which
 * turns it into a SHARE_MEDIA value after checking that the target client is installed. If a
 * ShareParamResp was given with setShareResp, it is shared at once. Otherwise requestShareParams
 * asks OpenApi for the title, image, text and landing page, and onResult shares that reply. share
 * builds the web media, hands it to the SDK with shareListener and dismisses the dialog.
 */
package com.talretro.app.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.work.api.open.OpenApi;
import com.work.api.open.model.ShareParamReq;
import com.work.api.open.model.ShareParamResp;
import com.work.util.ToastUtil;

import java.net.URLEncoder;

/**
 * Registers itself as the ResponseListener of the share-parameter request, so the onResult below
 * receives the reply.
 */
public class ShareDialog extends BottomBaseDialog implements ResponseListener {
    /**
     * Bound from dialog_share by ButterKnife in onCreateView; each of the six views sends its
     * click to onClick.
     */
    @BindView(R.id.sina)
     TextView sina;
    @BindView(R.id.wechat)
     TextView wechat;
    @BindView(R.id.pengyouquan)
     TextView pengyouquan;
    @BindView(R.id.qq)
     TextView qq;
    @BindView(R.id.qzone)
     TextView qzone;
    @BindView(R.id.cancel)
     TextView cancel;
    /**
     * Host activity: supplies the loading indicator, the token for the request and the context for
     * SDK calls and toasts.
     */
    BaseActivity activity;
    /**
     * shareType is the string sent as the request's share type. itemId, liveRoom and shareName
     * come from setters and may stay null. liveRoom is left off the request when null, and a
     * non-empty shareName is appended to the landing page URL.
     */
    private String shareType, itemId, shareName, liveRoom;
    /**
     * When non-null, shareTo shares these parameters directly with no network request. onResult
     * never stores its reply here, so each tap without a preset fetches again.
     */
    private ShareParamResp shareResp;
    /**
     * Default SDK callback: shows the loading indicator when sharing starts and hides it on
     * success, error or cancel, with a toast only on success. setShareListener replaces all of it,
     * including the loading handling.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            activity.showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            activity.hideLoading();
            ToastUtil.showText(getContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            activity.hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            activity.hideLoading();
        }
    };

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareResp(ShareParamResp shareResp) {
        this.shareResp = shareResp;
    }

    /**
     * Stores the enum's string, so ShareType.LIVE and the string constructor with "live" build the
     * same request.
     */
    public ShareDialog(BaseActivity activity, ShareType shareType) {
        super(activity);
        this.activity = activity;
        this.shareType = shareType.getValue();
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setLiveRoom(String liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Boxed so that null means unset; requestShareParams adds it to the request only after
     * setLiveType has been called.
     */
    private Integer liveType;

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Each constant carries the string sent to the server as the share type, e.g. SPREAD sends
     * "user_spread".
     */
    public enum ShareType {
        PRODUCT("product"), LIVE("live"), LIVE_ROOM("live_room"), STORE("store"), ACTIVITY("xiaqingbei2017"),
        SPREAD("user_spread"), FIRE_ADV("fire_adv"), HOME_PAGE("home_page"),LIVE_DYNAMIC("live_dynamic"),
        MEMBER("member");

        private String value;

        private ShareType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Takes the share-type string as is, with no check against the ShareType values.
     */
    public ShareDialog(BaseActivity activity, String shareType) {
        super(activity);
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public View onCreateView() {
        // Binding must follow inflation because it looks up the six views in this tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Each target except sina checks that its client is installed before calling shareTo; sina has
     * no check here because shareTo performs it. cancel only dismisses.
     */
    @OnClick({R.id.sina, R.id.wechat, R.id.pengyouquan, R.id.qq, R.id.qzone, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sina:
                shareTo(1);
                break;
            case R.id.wechat:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareTo(2);
                } else {
                    ToastUtil.showText(activity, "没有安装微信客户端");
                }

                break;
            case R.id.pengyouquan:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareTo(3);
                } else {
                    ToastUtil.showText(activity, "没有安装微信客户端");
                }
                break;
            case R.id.qq:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareTo(4);
                } else {
                    ToastUtil.showText(activity, "没有安装QQ客户端");
                }
                break;
            case R.id.qzone:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                    shareTo(5);
                } else {
                    ToastUtil.showText(activity, "没有安装QQ空间客户端");
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Maps 1 to 5 onto SINA, WEIXIN, WEIXIN_CIRCLE, QQ and QZONE, and returns after a toast when
     * the checked client is missing. WEIXIN_CIRCLE is chosen when the WEIXIN client is present,
     * and QZONE when the QQ client is present. Any other number skips the switch and shares to the
     * QQ default with no install check.
     */
    public void shareTo(int type) {
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        switch (type) {
            case 1:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                    shareMedia = SHARE_MEDIA.SINA;
                } else {
                    ToastUtil.showText(activity, "没有安装新浪微博客户端");
                    return;
                }
                break;
            case 2:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN;
                } else {
                    ToastUtil.showText(activity, "没有安装微信客户端");
                    return;
                }
                break;
            case 3:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else {
                    ToastUtil.showText(activity, "没有安装微信客户端");
                    return;
                }
                break;
            case 4:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareMedia = SHARE_MEDIA.QQ;
                } else {
                    ToastUtil.showText(activity, "没有安装QQ客户端");
                    return;
                }
                break;
            case 5:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareMedia = SHARE_MEDIA.QZONE;
                } else {
                    ToastUtil.showText(activity, "没有安装QQ客户端");
                    return;
                }
                break;
        }
        // A preset response wins. Otherwise the chosen platform travels with the request and comes
        // back in onResult.
        if (shareResp != null) {
            share(shareResp, shareMedia);
        } else {
            requestShareParams(shareMedia, shareType, itemId, liveRoom, liveType);
        }
    }

    /**
     * Shows the loading indicator, which onResult hides. share_media is passed as an extra
     * parameter of fetchShareParams, and onResult reads it back with getPositionParams(0), so the
     * platform chosen at tap time survives the round trip.
     */
    public void requestShareParams(SHARE_MEDIA share_media, String shareType, String itemId, String liveRoom, Integer liveType) {
        activity.showLoading();
        ShareParamReq req = new ShareParamReq();
        req.setToken(activity.getToken2());
        req.setShareType(shareType);
        req.setId(itemId);
        if (liveRoom != null) {
            req.setLiveRoom(liveRoom);
        }
        if (liveType != null) {
            req.setLiveType(liveType);
        }
        OpenApi.getInstance().fetchShareParams(req, this, share_media);
    }

    /**
     * Builds the link from the reply. With landing page L and share name "a b", the URL becomes L
     * + "&name=a+b", because URLEncoder encodes a space as '+'. A blank image URL falls back to
     * the app icon, and null content falls back to a fixed default description. The dialog closes
     * right after the share is handed to the SDK, whose outcome arrives through shareListener.
     */
    public void share(ShareParamResp resp, SHARE_MEDIA share_media) {
        String url = resp.getLandingPage();
        if (!TextUtils.isEmpty(shareName)) {
            url += "&name=" + URLEncoder.encode(shareName);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(resp.getTitle());//标题
        web.setThumb(TextUtils.isEmpty(resp.getImgUrl()) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, resp.getImgUrl()));  //缩略图
        web.setDescription(resp.getContent() == null ? "第一点" : resp.getContent());
        ShareAction shareAction = new ShareAction(activity).setPlatform(share_media).withText(resp.getTitle()).withMedia(web);
        UMShareAPI.get(getContext()).doShare(activity, shareAction, shareListener);
        dismiss();
    }

    /**
     * Hides the loading indicator on every reply. A failed reply, or a response of another type,
     * shares nothing and leaves the dialog open.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        activity.hideLoading();
        if (response.isSuccess()) {
            if (response instanceof ShareParamResp) {
                ShareParamResp resp = (ShareParamResp) response;
                share(resp, (SHARE_MEDIA) resp.getPositionParams(0));
            }
        }
    }
}
