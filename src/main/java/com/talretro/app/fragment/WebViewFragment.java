/*
 * Hosts a pull-to-refresh web view and connects a JavaScript bridge to native features: login,
 * token and user info, sharing, payment, scanning, video publishing, clipboard, title and closing.
 * onInitView creates the web view and may take the URL from share parameters. onInitValue then
 * installs the bridge view, loads the URL or inline HTML and registers the handlers. Most handlers
 * park their JS callback in bridgeCallback and answer through sendResultToBridge, either at once
 * or later from a payment, share or onActivityResult. File inputs on the page go through an image
 * selector and come back as file URIs.
 */
package com.talretro.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.video.PublishVideoActivity;
import com.talretro.app.pay.AlipayPayment;
import com.talretro.app.pay.PayCallback;
import com.talretro.app.pay.PaymentBase;
import com.talretro.app.pay.WechatPayHandler;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.navigation.RandomCodeCounter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.http.network.listener.ResponseListener;
import com.http.network.parser.JsonParser;
import com.just.library.ChromeClientCallbackManager;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.view.AgentWebViewLoadMore;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.work.api.open.model.ShareParamResp;
import com.work.api.open.model.live.GoPaymentResp;
import com.work.api.open.model.live.SaveMatchRecordResp;
import com.work.util.AppStateUtil;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.android.TakePhotoActivity;
import com.pelrono.permission.PermissionCallback;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment implements ResponseListener {
    protected AgentWebViewLoadMore agentWebView;
    /**
     * The single pending JS callback, shared by every handler and by ScanBridgeHandler. A new
     * request overwrites one that is still unanswered. sendResultToBridge clears it after
     * replying, so each stored callback gets at most one reply through it.
     */
    protected CallBackFunction bridgeCallback;
    /**
     * Set when the page opens a file chooser, and used in onActivityResult when the image selector
     * returns.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Compared against the returning activity's result code, not its request code; a match sends
     * state true to the page.
     */
    private final int[] successRequestCodes = new int[]{200001, 200005, 200007, 200009};
    /**
     * A result code in this list sends state false to the page.
     */
    private final int[] failRequestCodes = new int[]{200002, 200006, 200008, 200010};
    /**
     * Shortens long page titles for the title bar. A 15-character title keeps its first 10
     * characters plus "...", giving 13 characters. Titles of 10 or fewer characters, and empty or
     * null titles, pass through unchanged.
     */
    protected ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            String showTitle;
            if (!TextUtils.isEmpty(title) && title.length() > 10) {
                showTitle = title.substring(0, 10) + "...";
            } else showTitle = title;
            activity.setTitle(showTitle);
        }
    };
    /**
     * Set only when the fragment was opened with share parameters; it turns the right button into
     * a share button and supplies the landing page URL.
     */
    private ShareParamResp shareParam;
    /**
     * Filled from shareParam in onInitView, which takes priority over the url argument read in
     * setupWebView.
     */
    private String url;

    /**
     * Chooses the payment SDK from payType. A value of 1 passes orderId straight to the Alipay
     * payment. A value of 2 parses orderId as JSON into GoPaymentResp and pays with its token; a
     * parse failure there is swallowed. The attached callback then sends state true or false to
     * the pending JS callback.
     */
    private void payByType(int payType, String orderId) {
        PaymentBase payment = null;
        if (payType == 1) {
            payment = new AlipayPayment(activity);
            payment.pay(orderId);
        } else if (payType == 2) {
            try {
                GoPaymentResp goPaymentResp = JsonParser.getInstance().fromJson(orderId, GoPaymentResp.class);
                payment = new WechatPayHandler(activity);
                payment.pay(goPaymentResp.getToken());
            } catch (Exception ignored) {

            }
        }
        payment.setCallback(new PayCallback() {
            @Override
            public void onFailure() {
                if (bridgeCallback != null) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("state", false);
                    sendResultToBridge(hashMap);
                }
            }

            @Override
            public void onSuccess() {
                if (bridgeCallback != null) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("state", true);
                    sendResultToBridge(hashMap);
                }
            }
        });
    }

    /**
     * Turns the map into JSON, answers the pending callback and clears it, so a second result for
     * the same request is dropped rather than sent twice. Does nothing when no callback is
     * pending.
     */
    private void sendResultToBridge(Map<String, Object> hashMap) {
        if (bridgeCallback != null) {
            String resultJson = JsonParser.getInstance().toJson(hashMap);
            bridgeCallback.onCallBack(resultJson);
            bridgeCallback = null;
        }
    }

    // The app's own servers and pages are under this domain (api.example, static.example, ...).
    private static final String OWN_DOMAIN = "example";

    /** Whether url is one of the app's own pages: http or https on the app's domain. */
    public static boolean isOwnPage(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        return host != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && (host.equals(OWN_DOMAIN) || host.endsWith("." + OWN_DOMAIN));
    }

    /**
     * Linear search; each array holds four codes.
     */
    private static boolean containsCode(int[] codes, int code) {
        for (int c : codes) {
            if (c == code) return true;
        }
        return false;
    }

    private void setupWebView() {
        agentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100% progress stops the pull-to-refresh spinner, including after a
                // reload started by onPullToRefresh.
                if (newProgress == 100) {
                    stopRefresh();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the WebView's callback so onActivityResult can deliver the picked files;
                // returning true tells the WebView that the app will answer it.
                WebViewFragment.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(activity, ImagesSelectorActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Allows one image for a single-file input and up to nine for a multiple-file
                    // input; other modes set no limit.
                    if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN) {
                        intent.putExtra("selector_max_image_number", 1);
                    } else if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                        intent.putExtra("selector_max_image_number", 9);
                    }
                } else {
                    intent.putExtra("selector_max_image_number", 1);
                }
                intent.putExtra("selector_show_camera", true);
                startActivityForResult(intent, RandomCodeCounter.imageSelectorRequestCode);
                return true;
            }
        });
        // Installs the bridge-capable view and its client before anything loads, because
        // registerBridgeHandlers only acts when the installed view is a BridgeWebView.
        BridgeWebView bridgeWebView = new BridgeWebView(getContext());
        agentWebView.setWebView(bridgeWebView);
        agentWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView));
        agentWebView.setReceivedTitleCallback(titleCallback);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A URL already set from share parameters in onInitView wins over the url argument.
            if (TextUtils.isEmpty(url)) {
                url = bundle.getString("url");
            }
            // A value starting with "http" loads as a page; anything else is treated as an HTML
            // string and rendered inline as UTF-8.
            if (!TextUtils.isEmpty(url))
                if (url.startsWith("http")) {
                    agentWebView.loadUrl(url);
                } else {
                    agentWebView.loadData(url, "text/html; charset=UTF-8", null);//这种写法可以正确解码
                }
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title))
                activity.setTitle(title);
        }
        ((FragmentManagerActivity) activity).setKeyHandler(new FragmentManagerActivity.KeyHandler() {
            @Override
            public boolean onKeyEvent(int keyCode, KeyEvent event) {
                // Back steps through the web history first and closes the activity only when there
                // is no history left.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (!agentWebView.canGoBack())
                            activity.finish();
                        else
                            agentWebView.getWebView().goBack();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        agentWebView.getWebView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Pages are always fetched from the network. On Lollipop and later, mixed http content is
        // allowed in compatibility mode.
        agentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            agentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Runs last, once the BridgeWebView is in place.
        registerBridgeHandlers();
    }

    private void registerBridgeHandlers() {
        if (agentWebView.getWebView() instanceof BridgeWebView) {
            BridgeWebView bridgeWebView = (BridgeWebView) agentWebView.getWebView();
            // Logs the user out and prompts a login, keeping the callback pending instead of
            // replying now.
            bridgeWebView.registerHandler("needLogin", new BridgeHandler() {       //需要登录

                @Override
                public void handler(String data, CallBackFunction function) {
                    ((BaseActivity) getActivity()).logout();
                    promptLogin(BaseActivity.LoginTips.launch);
                    bridgeCallback = function;
                }
            });
            bridgeWebView.registerHandler("needToken", new BridgeHandler() {        //JS获取Java 数据

                @Override
                public void handler(String data, CallBackFunction function) {
                    // The token goes only to pages on the app's own domain; any other page gets no
                    // reply.
                    if (!isOwnPage(agentWebView.getWebView().getUrl())) return;
                    bridgeCallback = function;
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("token", getToken3());
                    sendResultToBridge(hashMap);
                }
            });
            bridgeWebView.registerHandler("share", new BridgeHandler() {            //分享

                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        final Map<String, Object> hashMap = new HashMap<>();
                        JSONObject jsonObject = new JSONObject(data);
                        // type selects what is shared, and an empty id falls back to userId.
                        final ShareDialog dialog = new ShareDialog((BaseActivity) activity, jsonObject.optString("type"));
                        String id = jsonObject.optString("id");
                        dialog.setItemId(TextUtils.isEmpty(id) ? jsonObject.optString("userId") : id);
                        dialog.setShareListener(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Each outcome stores this call's function again before replying,
                                // since other handlers may have replaced bridgeCallback while the
                                // dialog was open. The shared map carries true on success and
                                // false on error or cancel.
                                hashMap.put("state", true);
                                bridgeCallback = function;
                                sendResultToBridge(hashMap);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                hashMap.put("state", false);
                                bridgeCallback = function;
                                sendResultToBridge(hashMap);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                hashMap.put("state", false);
                                bridgeCallback = function;
                                sendResultToBridge(hashMap);
                            }
                        });
                        dialog.show();
                    } catch (Exception ignored) {

                    }
                }
            });
            bridgeWebView.registerHandler("close", new BridgeHandler() {                 //关闭

                @Override
                public void handler(String data, CallBackFunction function) {
                    activity.finish();
                }
            });
            bridgeWebView.registerHandler("hideTitle", new BridgeHandler() {                 //隐藏标题,即标题栏

                @Override
                public void handler(String data, CallBackFunction function) {
                    activity.hideTitleBar();
                }
            });
            bridgeWebView.registerHandler("needAppInfo", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    // Replies directly through function with the version name and platform,
                    // without going through sendResultToBridge, so bridgeCallback still holds this
                    // function afterwards.
                    bridgeCallback = function;
                    Map<String, Object> hashMap = new HashMap<>();
                    AppStateUtil appState = AppStateUtil.getInstance(getContext());
                    hashMap.put("version", appState.getVersionName());
                    hashMap.put("platform", "android");
                    function.onCallBack(JsonParser.getInstance().toJson(hashMap));
                }
            });
            bridgeWebView.registerHandler("needLiveAuth", new BridgeHandler() {               //跳到直播认证页面

                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        // Passes the phone, ID card number and real name from the page to the
                        // live-auth page; missing fields become empty strings, and the stored
                        // callback is left pending.
                        bridgeCallback = function;
                        JSONObject jsonObject = new JSONObject(data);
                        String phoneNum = jsonObject.optString("phoneNum");
                        String idCardNum = jsonObject.optString("idCardNum");
                        String realName = jsonObject.optString("realName");
                        Bundle bundle = new Bundle();
                        bundle.putString("idCardNum", idCardNum);
                        bundle.putString("realName", realName);
                        bundle.putString("phoneNum", phoneNum);
                        openPage(LiveAuthFragment.class, bundle);
                    } catch (Exception ignored) {

                    }
                }
            });
            bridgeWebView.registerHandler("needPublishVideo", new BridgeHandler() {               //打开发布视频页面

                @Override
                public void handler(String data, CallBackFunction function) {
                    // Uses request code 0; the reply to the page comes from onActivityResult based
                    // on the result code. A permission denial sends nothing.
                    bridgeCallback = function;
                    if (hasPermission(TakePhotoActivity.PERMISSIONS))
                        startActivityForResult(new Intent(activity, PublishVideoActivity.class), 0);
                    else
                        onPermissionChecker(TakePhotoActivity.PERMISSIONS, new PermissionCallback() {
                            @Override
                            public void onAllGranted() {
                                startActivityForResult(new Intent(activity, PublishVideoActivity.class), 0);
                            }

                            @Override
                            public void onPermissionDenied(String permission) {

                            }
                        });

                }
            });
            // Scanning lives in ScanBridgeHandler so that its permission callback can replay the
            // request.
            bridgeWebView.registerHandler("needScan", new ScanBridgeHandler(this));               //打开扫一扫页面
            bridgeWebView.registerHandler("needPay", new BridgeHandler() {               //打开支付

                @Override
                public void handler(String data, CallBackFunction function) {
                    // A payType that is missing or not a number fails to parse and answers state
                    // false at once.
                    bridgeCallback = function;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String orderId = jsonObject.optString("orderId");
                        String payType = jsonObject.optString("payType");
                        payByType(Integer.parseInt(payType), orderId);
                    } catch (Exception e) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("state", false);
                        sendResultToBridge(hashMap);
                    }
                }
            });
            bridgeWebView.registerHandler("openUserHomePage", new BridgeHandler() {               //打开用户主页

                @Override
                public void handler(String data, CallBackFunction function) {
                    bridgeCallback = function;
                    try {
                        // Replies true once the user's home page is opened, and false when the
                        // data is not valid JSON.
                        String userId = new JSONObject(data).optString("userId");
                        AppHelper.openUserHome(getContext(), userId);

                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("state", true);
                        sendResultToBridge(hashMap);
                    } catch (Exception e) {

                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("state", false);
                        sendResultToBridge(hashMap);
                    }
                }
            });
            bridgeWebView.registerHandler("copy", new BridgeHandler() {               //复制内容到剪切板

                @Override
                public void handler(String data, CallBackFunction function) {
                    bridgeCallback = function;
                    try {
                        // Copies the data field, replies true and then shows a toast; invalid JSON
                        // replies false without copying.
                        String content = new JSONObject(data).optString("data");
                        TextStyles.copyToClipboard(getContext(), content);
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("state", true);
                        sendResultToBridge(hashMap);
                        ToastUtil.showText(getContext(), "复制成功");
                    } catch (Exception e) {

                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("state", false);
                        sendResultToBridge(hashMap);
                    }
                }
            });
            bridgeWebView.registerHandler("needUserInfo", new BridgeHandler() {               //给H5提供用户信息

                @Override
                public void handler(String data, CallBackFunction function) {
                    // Uses the same own-domain check as needToken; userId is null when no user is
                    // logged in.
                    if (!isOwnPage(agentWebView.getWebView().getUrl())) return;
                    bridgeCallback = function;
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("token", getToken3());
                    hashMap.put("userId", getUser() == null ? null : getUser().getUserId());
                    sendResultToBridge(hashMap);
                }
            });
            bridgeWebView.registerHandler("changeTitle", new BridgeHandler() {     //改变标题

                @Override
                public void handler(String data, CallBackFunction function) {
                    // Stores the callback but sends no reply; the title becomes the given text, or
                    // an empty string if it is missing.
                    bridgeCallback = function;
                    try {
                        String title = new JSONObject(data).optString("title");
                        activity.setTitle(title);
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Reloads the current page; the spinner stops when progress reaches 100.
        agentWebView.reload();
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the web view wrapper first, then maps the result code: success
        // codes give state true and fail codes give state false. For the image selector request,
        // RESULT_OK turns each returned path into a file URI for the WebView, and any other result
        // hands it null. The map is sent to any pending callback, empty when no code matched.
        agentWebView.onActivityResult(requestCode, resultCode, data);
        Map<String, Object> hashMap = new HashMap<>();
        if (containsCode(successRequestCodes, resultCode)) {
            hashMap.put("state", true);
        } else if (containsCode(failRequestCodes, resultCode)) {
            hashMap.put("state", false);
        } else if (resultCode == 200009) {
            hashMap.put("codeData", data.getStringExtra("codeData"));
        } else if (requestCode == RandomCodeCounter.imageSelectorRequestCode) {
            if (resultCode == Activity.RESULT_OK && filePathCallback != null) {
                List<String> paths = data.getStringArrayListExtra("selector_results");
                assert paths != null;
                Uri[] results = new Uri[paths.size()];
                int index = 0;
                for (String path : paths) {
                    File imageFile = new File(path);
                    results[index] = Uri.fromFile(imageFile);
                    index++;
                }
                filePathCallback.onReceiveValue(results);
            } else {
                if (filePathCallback != null)
                    filePathCallback.onReceiveValue(null);
            }
        }
        sendResultToBridge(hashMap);
    }

    /**
     * Runs on the main thread when a SaveMatchRecordResp is posted on the EventBus, and refreshes
     * the page; the subscription starts in onInitView and ends in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPlayerSuccessEvent(SaveMatchRecordResp saveMatchRecordResp) {
        triggerRefresh();
    }

    @Override
    public View onCustomContentView() {
        return newAgentWebView();
    }

    @Override
    public void onDestroy() {
        // Destroys the web view and unregisters from the EventBus before the base class tears
        // down.
        agentWebView.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Depends on agentWebView, which onInitView creates.
        setupWebView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        EventBus.getDefault().register(this);
        // The web view must exist before setupWebView runs in onInitValue.
        agentWebView = createAgentWebView();
        ImageView imageView = new ImageView(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareParam = bundle.getParcelable("shareParam");
        }
        // Without share parameters, a close icon goes on the left. With them, the landing page
        // becomes the URL and a share icon goes on the right, handled by onRightClickListener.
        if (shareParam == null) {
            imageView.setImageResource(R.mipmap.icon_goods_close_nor);
            activity.setLeftView(imageView);
        } else {
            url = shareParam.getLandingPage();
            imageView.setImageResource(R.mipmap.fenxiang01);
            activity.setRightView(imageView, 39);
        }
    }

    @Override
    public void onPause() {
        // Pauses the web view and hides any progress dialog while the fragment is not visible.
        agentWebView.onPause();
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWebView.onResume();
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Opens the share dialog for the landing page when share parameters exist; otherwise
        // closes the activity.
        if (shareParam != null) {
            ShareDialog shareDialog = new ShareDialog(((BaseActivity) activity), "");
            shareDialog.setShareResp(shareParam);
            shareDialog.show();
        } else {
            activity.finish();
        }
    }

}
