package com.work.util;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Prices as "￥12.50" with the whole yuan enlarged against the TextView's own text size (see
 * {@link TextStyles#priceSpan}).
 */
public class PriceFormatter {

    public static SpannableStringBuilder format(double price, TextView textView) {
        return TextStyles.priceSpan(price, textView);
    }

    /**
     * A price range, "￥12.50~￥30.00"; a single price when both ends are equal.
     */
    public static SpannableStringBuilder format(double min, double max, TextView textView) {
        if (min == max) {
            return format(min, textView);
        }
        SpannableStringBuilder range = new SpannableStringBuilder(TextStyles.priceSpan(min, textView));
        range.append("~");
        range.append(TextStyles.priceSpan(max, textView));
        return range;
    }

    public static SpannableStringBuilder formatRange(double min, double max, TextView textView) {
        return format(min, max, textView);
    }
}
