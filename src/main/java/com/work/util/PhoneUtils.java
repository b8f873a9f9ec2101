/*
 * Checks trimmed strings against regular expressions for mobile numbers and ID card numbers; null
 * input gives false in every check. Each phone-named method delegates to isMobile. A 15-digit ID
 * passes on its pattern alone, while an 18-character one must also carry the right check
 * character.
 */
package com.work.util;

import java.util.regex.Pattern;

/**
 * Checks for mainland China phone numbers and resident ID card numbers.
 */
public class PhoneUtils {

    /**
     * 11 digits, starting 13x to 19x.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isMobileNumber(String number) {
        return isMobile(number);
    }

    public static boolean isPhoneNumber(String number) {
        return isMobile(number);
    }

    public static boolean isValidPhone(String number) {
        return isMobile(number);
    }

    public static boolean isValidPhoneNumber(String number) {
        return isMobile(number);
    }

    /**
     * An 18-character ID number with a valid check character, or an old 15-digit one.
     */
    public static boolean isIdCard(String number) {
        if (number == null) {
            return false;
        }
        String id = number.trim();
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        // The pattern has already made these 17 characters digits, so char minus '0' is each
        // digit's value, which is then weighted by ID_WEIGHTS.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The sum mod 11 indexes ID_CHECK, and toUpperCase lets a lowercase x match 'X'; a sum of
        // 23, say, gives 23 % 11 = 1 and expects '0'.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }
}
