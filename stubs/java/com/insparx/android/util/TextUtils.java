/*
 * Stand-in for the maker's utility library (com.insparx.android, not served).
 */
package com.insparx.android.util;

public final class TextUtils {
    private TextUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
