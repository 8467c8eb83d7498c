/*
 * Subscription lengths in months, with a parser that maps a billing-period string to one of them.
 */
package com.dalvodex.android.model.payment;

public enum ProductType {
    PREMIUM_1MONTHS,
    PREMIUM_3MONTHS,
    PREMIUM_6MONTHS,
    PREMIUM_12MONTHS;

    public Long getDuration() {
        switch (this) {
            case PREMIUM_1MONTHS: return 1L;
            case PREMIUM_3MONTHS: return 3L;
            case PREMIUM_6MONTHS: return 6L;
            case PREMIUM_12MONTHS: return 12L;
            default: return null;
        }
    }

    /**
     * Keeps only digits and dots before matching, so "P6M" becomes "6" and maps to
     * PREMIUM_6MONTHS. Any other leftover, such as "2", returns null, and a null argument throws.
     */
    public static ProductType getProductType(String duration) {
        String digitsDuration = duration.replaceAll("[^\\d.]", "");
        if (digitsDuration != null) {
            switch (digitsDuration) {
                case "1":
                    return PREMIUM_1MONTHS;
                case "3":
                    return PREMIUM_3MONTHS;
                case "6":
                    return PREMIUM_6MONTHS;
                case "12":
                    return PREMIUM_12MONTHS;
            }
        }
        return null;
    }
}
