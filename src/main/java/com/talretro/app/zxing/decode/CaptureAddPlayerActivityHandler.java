package com.talretro.app.zxing.decode;

import com.google.zxing.Result;
import com.talretro.app.zxing.AddPlayerQrCodeActivity;

/**
 * 添加选手扫码界面的识别 Handler。
 */
public class CaptureAddPlayerActivityHandler extends CaptureHandler {

    private final AddPlayerQrCodeActivity activity;

    public CaptureAddPlayerActivityHandler(AddPlayerQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDecoded(Result result) {
        activity.handleDecodeResult(result);
    }
}
