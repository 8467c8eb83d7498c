package com.dalvodex.android.reporting;

/**
 * Events the web page reports through HybridAppInterface.emit, named as the page sends them.
 */
public enum Event {
    REGISTRATION_COMPLETED,
    LOGIN,
    LOGOUT,
    PROFILE_COMPLETED,
    PAYMENT_PAGE_VIEWED,
    PURCHASE_COMPLETED
}
