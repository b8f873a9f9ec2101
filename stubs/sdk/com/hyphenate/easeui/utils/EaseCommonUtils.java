// Stand-in for EaseUI (com.hyphenate.easeui 3.x; not served: the served ease-im-kit is AndroidX with another API):
// sets a user's initial letter: the first letter of the name shown for the user (remark, else
// nickname, else username), with Chinese characters taken by their pinyin; "#" when there is none.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Locale;

public class EaseCommonUtils {
    private static final String DEFAULT_LETTER = "#";

    public static void setUserInitialLetter(EaseUser user) {
        user.setInitialLetter(initialLetterOf(displayName(user)));
    }

    /** The name a list shows for the user. */
    public static String displayName(EaseUser user) {
        if (!TextUtils.isEmpty(user.getRemark())) {
            return user.getRemark();
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return user.getUsername();
    }

    private static String initialLetterOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return DEFAULT_LETTER;
        }
        String first = name.trim();
        if (first.isEmpty()) {
            return DEFAULT_LETTER;
        }
        first = first.substring(0, first.offsetByCodePoints(0, 1));
        char c = first.charAt(0);
        if (c > 0x7f) {
            first = toLatin(first);
            if (first.isEmpty()) {
                return DEFAULT_LETTER;
            }
            c = first.charAt(0);
        }
        String letter = String.valueOf(c).toUpperCase(Locale.ROOT);
        return letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : DEFAULT_LETTER;
    }

    private static String toLatin(String text) {
        try {
            return android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).trim();
        } catch (RuntimeException | LinkageError e) {
            return "";
        }
    }
}
