/*
 * Shows a non-cancelable alert after a scan fails: one overload reports a camera that cannot open
 * and only closes, the other reports no code found and its button asks for a retry. Both go
 * through one private builder that keeps at most one of these dialogs on screen.
 */
package com.talretro.app.zxing.decode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 扫码出错提示: show(activity) 为相机打不开, show(activity, callback) 为没识别出, 可重试。
 */
public class DecodeErrorDialog {

    public interface Callback {
        void onRetry();
    }

    private AlertDialog dialog;

    /** 相机无法使用 */
    public void show(Activity activity) {
        show(activity, "无法打开相机, 请检查相机权限, 或切换到手动输入", "确定", null);
    }

    /** 未识别到二维码 */
    public void show(Activity activity, Callback callback) {
        show(activity, "未识别到有效的二维码", "重新扫描", callback);
    }

    private void show(Activity activity, String message, String button, final Callback callback) {
        // Nothing is shown once the activity is finishing, and the old dialog field is left as it
        // was.
        if (activity.isFinishing()) {
            return;
        }
        // Replaces a dialog still showing, so repeated failures leave only the newest one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        // Without a callback the button only closes the dialog.
                        if (callback != null) {
                            callback.onRetry();
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
