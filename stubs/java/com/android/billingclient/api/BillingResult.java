/*
 * Stand-in for Google Play Billing (com.android.billingclient.api; its host is the Play Store,
 * which is not here). Product details come from the catalog file billing-catalog.json; every
 * billing flow is answered unpaid.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
