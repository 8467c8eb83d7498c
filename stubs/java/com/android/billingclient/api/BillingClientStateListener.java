/*
 * Stand-in for Google Play Billing (com.android.billingclient.api; its host is the Play Store,
 * which is not here). Product details come from the catalog file billing-catalog.json; every
 * billing flow is answered unpaid.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
