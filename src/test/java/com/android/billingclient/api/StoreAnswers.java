package com.android.billingclient.api;

import java.util.Collections;

/** Test-only answers of the billing stand-in's store; the stand-in itself always answers unpaid. */
public final class StoreAnswers {
    /** The payment token the last billing flow carried. */
    public static String lastAccountId;

    private StoreAnswers() {
    }

    /** Paid: the store reports a purchase carrying the flow's token, or the given one instead. */
    public static void paid(String tokenInstead) {
        BillingClient.flowAnswer = (params, listener) -> {
            lastAccountId = params.obfuscatedAccountId;
            String token = tokenInstead != null ? tokenInstead : params.obfuscatedAccountId;
            String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
            try {
                Purchase purchase = new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":1,"
                        + "\"purchaseToken\":\"store-" + token + "\",\"acknowledged\":false,"
                        + "\"obfuscatedAccountId\":\"" + token + "\"}", "signature-" + token);
                listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
    }

    /** The store never answers; the flow's token is only noted. */
    public static void silent() {
        BillingClient.flowAnswer = (params, listener) -> lastAccountId = params.obfuscatedAccountId;
    }

    /** Product details as the store gives them: one offer with one pricing phase. */
    public static ProductDetails details(String productId, String billingPeriod, long micros, String currency) {
        return new ProductDetails(productId, Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(
                "offer-" + productId, new ProductDetails.PricingPhases(Collections.singletonList(
                new ProductDetails.PricingPhase(billingPeriod, micros, currency))))));
    }

    public static void unpaid() {
        BillingClient.flowAnswer = BillingClient.UNPAID;
    }
}
