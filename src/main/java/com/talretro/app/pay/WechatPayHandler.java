/*
 * pay parses the order JSON into a PayReq, registers with the WeChat SDK, subscribes to EventBus
 * while a result is awaited, and sends the request. onPayResult later unsubscribes and reports
 * success or failure. The waiting flag is the shared state that keeps registration and
 * unregistration paired.
 */
package com.talretro.app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talretro.app.event.VisibilityEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付: 把服务端下发的支付参数 (JSON: appid, partnerid, prepayid, noncestr, timestamp,
 * package, sign) 交给微信; 结果由 WXPayEntryActivity 以 VisibilityEvent 发回
 * (visible 为 true 表示支付成功)。未安装微信或调起失败时回调 onFailure。
 */
public class WechatPayHandler extends PaymentBase {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean waiting;

    public WechatPayHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void pay(String info) {
        PayReq request = new PayReq();
        try {
            JSONObject json = new JSONObject(info);
            // optString gives "" for a missing key, so an incomplete order still goes on to
            // sendReq; only an exception thrown here ends in failure.
            request.appId = json.optString("appid");
            request.partnerId = json.optString("partnerid");
            request.prepayId = json.optString("prepayid");
            request.nonceStr = json.optString("noncestr");
            request.timeStamp = json.optString("timestamp");
            request.packageValue = json.optString("package");
            request.sign = json.optString("sign");
            request.extData = "app data";
        } catch (JSONException | NullPointerException e) {
            fail();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(request.appId);
        if (!api.isWXAppInstalled()) {
            fail();
            return;
        }
        // The waiting guard avoids registering twice when pay is called again before a result
        // arrives, which EventBus would reject with an exception.
        if (!waiting) {
            EventBus.getDefault().register(this);
            waiting = true;
        }
        // A false return means the request was not sent, so no result event will come; the
        // subscription is dropped before failing.
        if (!api.sendReq(request)) {
            stopWaiting();
            fail();
        }
    }

    /** 回调在 pay() 返回后才设置, 所以失败结果放到主线程稍后回调 */
    private void fail() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure();
            }
        });
    }

    private void stopWaiting() {
        if (waiting) {
            EventBus.getDefault().unregister(this);
            waiting = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(VisibilityEvent event) {
        // Unsubscribing first means any later duplicate event is not delivered here.
        stopWaiting();
        if (event.getVisible()) {
            onSuccess();
        } else {
            onFailure();
        }
    }
}
