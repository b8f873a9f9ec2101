package com.talretro.app.zxing.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talretro.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码界面的主线程 Handler: 开始预览后不断取预览帧, 在解码线程里用 zxing 识别二维码/条码,
 * 识别成功后停下并回调 onDecoded。Message.what 为 DECODE 的消息即一帧预览数据
 * (obj 为 NV21 数据, arg1/arg2 为宽高), 由 CameraManager.requestPreviewFrame 发来。
 */
public abstract class CaptureHandler extends Handler {

    /** 一帧预览数据 */
    public static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    protected CaptureHandler() {
        super(Looper.getMainLooper());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.UPC_A));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("QrDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Result result = decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                if (result != null) {
                    CaptureHandler.this.obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
                } else {
                    CaptureHandler.this.sendEmptyMessage(DECODE_FAILED);
                }
            }
        };
        CameraManager.get().startPreview();
        restartPreview();
    }

    /** 识别成功 */
    protected abstract void onDecoded(Result result);

    /** 一帧 NV21 预览数据的识别结果; 识别不出时为 null */
    Result decode(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DECODE:
                if (running) {
                    decodeHandler.obtainMessage(DECODE, msg.arg1, msg.arg2, msg.obj).sendToTarget();
                }
                break;
            case DECODE_SUCCEEDED:
                if (!running) {
                    break;
                }
                running = false;
                onDecoded((Result) msg.obj);
                break;
            case DECODE_FAILED:
                if (running) {
                    CameraManager.get().requestPreviewFrame(this, DECODE);
                }
                break;
            default:
                break;
        }
    }

    /** 重新开始识别 */
    public void restartPreview() {
        running = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(this, DECODE);
    }

    /** 停止识别和预览, 结束解码线程 */
    public void quit() {
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        removeMessages(DECODE);
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
