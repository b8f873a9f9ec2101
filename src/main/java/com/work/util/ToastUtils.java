package com.work.util;

import android.content.Context;

/**
 * Short toasts under the name some callers use; shown through {@link ToastUtil}.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        ToastUtil.showText(context, message);
    }
}
