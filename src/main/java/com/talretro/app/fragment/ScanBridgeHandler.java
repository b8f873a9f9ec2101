/*
 * Handles the web page's scan request. It checks the permissions listed by the photo screen and
 * asks for them if any are missing, then opens one of two QR-code screens. ScanPermissionCallback
 * also calls handleScan once the user grants every permission, so the request data and JS callback
 * carry over the permission prompt.
 */
package com.talretro.app.fragment;

import android.content.Intent;

import com.talretro.app.zxing.AddPlayerQrCodeActivity;
import com.talretro.app.zxing.GoStageQrCodeActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelrono.android.TakePhotoActivity;

import org.json.JSONObject;

//打开扫一扫页面
class ScanBridgeHandler implements BridgeHandler {
    final WebViewFragment fragment;

    ScanBridgeHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores the JS callback as the fragment's pending bridge callback before parsing. Missing
     * fields fall back to 0 for stageStatus and an empty token, and a missing or false goStage
     * picks the add-player screen. Malformed JSON is only printed, and the callback is left
     * unanswered.
     */
    final void handleScan(String data, CallBackFunction function) {
        try {
            fragment.bridgeCallback = function;
            JSONObject jsonObject = new JSONObject(data);
            int stageStatus = jsonObject.optInt("stageStatus");
            String token = jsonObject.optString("token");
            if (jsonObject.optBoolean("goStage")) {//前往舞台
                Intent intent = new Intent(fragment.activity, GoStageQrCodeActivity.class);
                intent.putExtra("stageStatus", stageStatus);
                intent.putExtra("token", token);
                fragment.startActivity(intent);
            } else {//添加选手
                Intent intent = new Intent(fragment.activity, AddPlayerQrCodeActivity.class);
                intent.putExtra("stageStatus", stageStatus);
                intent.putExtra("token", token);
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (fragment.hasPermission(TakePhotoActivity.PERMISSIONS))
            handleScan(data, function);
        else {

            // Delays the scan until the permission result arrives; if any permission is denied,
            // nothing is sent back to the page.
            fragment.onPermissionChecker(TakePhotoActivity.PERMISSIONS, new ScanPermissionCallback(this, data, function));

        }

    }
}
