package com.work.util;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * A price for display under the name some callers use; the same as {@link PriceFormatter}.
 */
public class PriceUtil {

    public static SpannableStringBuilder formatPrice(double price, TextView textView) {
        return PriceFormatter.format(price, textView);
    }
}
