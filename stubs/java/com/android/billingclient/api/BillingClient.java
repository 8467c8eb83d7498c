/*
 * Stand-in for Google Play Billing (com.android.billingclient.api; its host is the Play Store,
 * which is not here). Product details come from the catalog file billing-catalog.json; every
 * billing flow is answered unpaid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** How the store answers a billing flow. Unpaid unless a test sets another answer. */
    interface FlowAnswer {
        void answer(BillingFlowParams params, PurchasesUpdatedListener listener);
    }

    static final FlowAnswer UNPAID = (params, listener) -> listener.onPurchasesUpdated(
            new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not paid"), null);

    static FlowAnswer flowAnswer = UNPAID;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Every flow this store answers is unpaid, so the account holds no purchase. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        main.post(() -> responseListener.onQueryPurchasesResponse(ok(), new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(ok()));
    }

    /** Answers with the catalog's details of the products asked for; unknown ids are left out. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener responseListener) {
        JsonObject catalog = catalog();
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            JsonElement entry = catalog.get(product.productId);
            if (entry != null && ProductType.SUBS.equals(product.productType)) {
                details.add(toDetails(product.productId, entry.getAsJsonObject()));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(ok(),
                new QueryProductDetailsResult(details)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        main.post(() -> flowAnswer.answer(params, listener));
        return ok();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static JsonObject catalog() {
        try (Reader reader = new InputStreamReader(
                BillingClient.class.getResourceAsStream("/billing-catalog.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("billing-catalog.json is missing", e);
        }
    }

    private static ProductDetails toDetails(String productId, JsonObject entry) {
        List<ProductDetails.PricingPhase> phases = new ArrayList<>();
        JsonArray phaseArray = entry.getAsJsonArray("pricingPhases");
        for (JsonElement element : phaseArray) {
            JsonObject phase = element.getAsJsonObject();
            phases.add(new ProductDetails.PricingPhase(phase.get("billingPeriod").getAsString(),
                    phase.get("priceAmountMicros").getAsLong(), phase.get("priceCurrencyCode").getAsString()));
        }
        ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                entry.get("offerToken").getAsString(), new ProductDetails.PricingPhases(phases));
        return new ProductDetails(productId, Collections.singletonList(offer));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }
}
