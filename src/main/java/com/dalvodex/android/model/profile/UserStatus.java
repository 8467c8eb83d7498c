package com.dalvodex.android.model.profile;

/**
 * Membership status of an account. INTCO, EXTCO and CHARGEBACK are closed or disputed accounts,
 * PENDING is a premium membership that has run out.
 */
public enum UserStatus {
    FREE,
    PREMIUM,
    PENDING,
    INTCO,
    EXTCO,
    CHARGEBACK
}
