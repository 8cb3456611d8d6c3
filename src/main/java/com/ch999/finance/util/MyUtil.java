/*
 * Static helpers with no state, used to colour part of a text and to show amounts.
 */
package com.ch999.finance.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Text helpers of the finance screens.
 */
public class MyUtil {

    /** The text with the characters from start (inclusive) to end (exclusive) in the given colour. */
    public static SpannableString changeTextColor(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        // start and end index the characters of text; for example ("¥12.50", red, 0, 1) colours
        // only "¥". Indexes out of range make setSpan throw IndexOutOfBoundsException.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** An amount with two decimals; a text that is not a number is shown as it is. */
    public static String formatPrice(String price) {
        try {
            // Locale.US keeps a dot as the decimal mark whatever the device locale: "12.5" gives
            // "12.50", "abc" stays "abc", and null comes back as null.
            return String.format(Locale.US, "%.2f", Double.parseDouble(price));
        } catch (NumberFormatException | NullPointerException e) {
            return price;
        }
    }
}
