/*
 * Wraps PurchaseResource for the purchase flow: verifying purchases, listing products, reading
 * subscription status and starting a purchase. Each method runs its Retrofit Call synchronously.
 * initPurchase instead hands its call to a private single-thread executor and waits at most 30
 * seconds. Except for a null product given to initPurchase, failures become return values rather
 * than exceptions. What is returned on failure differs per method, so callers must check for null
 * and for a failed PurchaseResult.
 */
package com.dalvodex.android.services;

import com.dalvodex.android.model.PurchaseResult;
import com.dalvodex.android.model.payment.InAppInitPaymentRequest;
import com.dalvodex.android.model.payment.InAppInitPaymentResponse;
import com.dalvodex.android.model.payment.InAppProduct;
import com.dalvodex.android.model.payment.InAppProductResponse;
import com.dalvodex.android.model.payment.Product;
import com.dalvodex.android.model.payment.ProductRequest;
import com.dalvodex.android.model.payment.SubscriptionStatus;
import com.dalvodex.android.model.payment.SubscriptionStatusResponse;
import com.dalvodex.android.model.payment.VerificationRequest;
import com.dalvodex.android.resources.PurchaseResource;
import com.insparx.android.logging.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;

public class PurchaseService {
    private static final String TAG = PurchaseService.class.getSimpleName();
    /**
     * Sent as the payment type by getRelevantProducts and initPurchase.
     */
    private final String PAYMENT_TYPE = "Android";

    private final PurchaseResource purchaseResource;

    public PurchaseService(PurchaseResource purchaseResource) {
        this.purchaseResource = purchaseResource;
    }

    public PurchaseResult verifyPurchase(VerificationRequest request) {
        Response<PurchaseResult> response = null;
        try {
            response = purchaseResource.verify(request).execute();
            // A reply without a body returns null here, not a failed result.
            return response.body();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            // Any exception, runtime ones included, becomes a failed result that wraps it.
            return PurchaseResult.failedResult(e);
        }
    }

    /**
     * Returns null on a network failure or an empty body.
     */
    public List<InAppProduct> getRelevantProducts() {
        Response<InAppProductResponse> response = null;
        try {
            ProductRequest request = new ProductRequest(PAYMENT_TYPE);

            String opaVersion = "";
            if (!opaVersion.isEmpty()) {
                request.setOpaVersion(opaVersion);
            }
            // Blocks the calling thread until the reply arrives.
            response = purchaseResource.getRelevantProducts(request).execute();
            InAppProductResponse inAppProductResponse = response.body();
            return inAppProductResponse == null ? null : inAppProductResponse.getProducts();
        } catch (IOException e) {
            Logger.e(TAG, "", e);
        }
        return null;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        Response<SubscriptionStatusResponse> response = null;
        try {
            response = purchaseResource.getSubscriptionStatus().execute();
            SubscriptionStatusResponse subscriptionStatusResponse = response.body();
            // A missing body is read as CANCELLED, while an IOException yields null below, so
            // callers can tell the two cases apart.
            if (subscriptionStatusResponse != null) {
                return subscriptionStatusResponse.getStatus();
            }
            return SubscriptionStatus.CANCELLED;
        } catch (IOException e) {
            Logger.e(TAG, "", e);
        }
        return null;
    }

    public String initPurchase(Product product) {
        if (product == null) {
            Logger.e(TAG, "Product is null, cannot initialize purchase");
            // The only failure in this class that is thrown instead of returned.
            throw new IllegalArgumentException("Product cannot be null");
        }

        InAppInitPaymentRequest request = new InAppInitPaymentRequest();
        request.setPaymentType(PAYMENT_TYPE);
        // The currency comes from the product details through a static Product helper. The initial
        // and prolongation prices are both set to the same price amount.
        request.setCurrency(Product.getPriceCurrencyCode(product.getProductDetails()));
        request.setProductId(product.getProductId());
        request.setInitialPrice(product.getPriceAmount());
        request.setProlongationPrice(product.getPriceAmount());

        // Returns the payment progress token, or null when the reply has no body or the call
        // throws. Those failures are logged inside the callable and never surface as an
        // ExecutionException.
        Callable<String> callable = () -> {
            try {
                Response<InAppInitPaymentResponse> response = purchaseResource.initPurchase(request).execute();
                InAppInitPaymentResponse inAppInitPaymentResponse = response.body();
                if (inAppInitPaymentResponse != null) {
                    return inAppInitPaymentResponse.getPaymentProgressToken();
                }
            } catch (Exception e) {
                Logger.e(TAG, "Failed to initialize purchase", e);
            }
            return null;
        };

        // Each call creates a fresh executor. The calling thread still blocks, but the timeout
        // below bounds the wait.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<String> future = executor.submit(callable);
            // After 30 seconds a TimeoutException yields null, yet the request keeps running,
            // because shutdown() lets a started task finish rather than interrupting it.
            return future.get(30, TimeUnit.SECONDS); // 30 seconds timeout
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Logger.e(TAG, "Failed to initialize purchase", e);
            return null;
        } finally {
            // Runs on every path, so the executor's thread is released once its task ends.
            executor.shutdown();
        }
    }

}
