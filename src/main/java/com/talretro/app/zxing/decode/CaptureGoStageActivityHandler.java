package com.talretro.app.zxing.decode;

import com.google.zxing.Result;
import com.talretro.app.zxing.GoStageQrCodeActivity;

/**
 * 选手上台扫码界面的识别 Handler。
 */
public class CaptureGoStageActivityHandler extends CaptureHandler {

    private final GoStageQrCodeActivity activity;

    public CaptureGoStageActivityHandler(GoStageQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDecoded(Result result) {
        activity.handleDecodeResult(result);
    }
}
