package com.talretro.app.util;

import java.util.Locale;

/**
 * 数量显示: 一万以下原样, 以上写成 "1.2万"。
 */
public class CountFormatter {

    private CountFormatter() {
    }

    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // One decimal in US locale: 12345 gives "1.2", 20000 gives "2.0", which is trimmed to "2",
        // and 99999 rounds to "10".
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }
}
