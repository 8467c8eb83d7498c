/*
 * Wraps the Play Billing library's BillingClient as one shared instance and republishes its
 * results through LiveData fields. create stores the subscription product IDs, builds the client
 * with pending one-time purchases enabled and starts the connection. When setup finishes with OK,
 * the client queries product details and existing subscription purchases; otherwise it posts the
 * response code to billingSetupFailedEvent. Purchases, whether from that query or from
 * onPurchasesUpdated after launchBillingFlow, pass through processPurchases, which acknowledges
 * them and posts them. create must run before the other methods, because billingClient stays null
 * until it does.
 */
package com.dalvodex.android.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsParams.Product;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingClientLifecycle implements
        LifecycleObserver,
        PurchasesUpdatedListener,
        BillingClientStateListener,
        ProductDetailsResponseListener {

    private static final String TAG = "BillingLifecycle";

    /**
     * The purchase event is observable. Only one observer will be notified.
     */
    public SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();

    /**
     * Receives the BillingResult of every purchase flow that ends with a code other than OK, user
     * cancellation included.
     */
    public SingleLiveEvent<BillingResult> purchaseFailedEvent = new SingleLiveEvent<>();

    /**
     * Purchases are observable. This list will be updated when the Billing Library
     * detects new or existing purchases. All observers will be notified.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /**
     * BillingClient setup events are observable.
     */
    public MutableLiveData<Integer> billingSetupFailedEvent = new MutableLiveData<>();

    /**
     * ProductDetails for all known products.
     */
    public MutableLiveData<List<ProductDetails>> productDetails = new MutableLiveData<>();

    /**
     * Used as the context when create builds the BillingClient.
     */
    private Application app;
    private BillingClient billingClient;
    /**
     * Starts empty and is replaced by each create call, so queryProductDetails requests nothing
     * until create has run.
     */
    private List<String> productIds = new ArrayList<>();

    // For singleton instantiation
    private static volatile BillingClientLifecycle INSTANCE = null;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private BillingClientLifecycle(final Application app) {
        this.app = app;
    }

    /**
     * Double-checked locking on the volatile INSTANCE builds at most one object. The Application
     * passed after the first call is ignored.
     */
    public static BillingClientLifecycle getInstance(final Application app) {
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(app);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Create and initialize BillingClient.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create(final List<String> productIds) {
        Log.d(TAG, "ON_CREATE");

        // Each call stores a new ID list and builds a new client, replacing any earlier one.
        this.productIds = productIds;
        billingClient = BillingClient.newBuilder(app)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build();
        // The result of the connection attempt arrives in onBillingSetupFinished, with this object
        // as the listener.
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    /**
     * Closes the connection to the billing client when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(TAG, "ON_DESTROY");
        // The connection is ended only when the client reports ready; otherwise nothing is closed.
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);

        if (responseCode == BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            // This doesn't mean that your app is set up correctly in the console -- it just
            // means that you have a connection to the Billing service.
            queryProductDetails();
            // Both queries are asynchronous, so product details and purchases arrive independently
            // and in no fixed order.
            queryPurchases();
        } else {
            // postValue hands the code to observers on the main thread, because this callback need
            // not run there.
            billingSetupFailedEvent.postValue(responseCode);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs the disconnect; this class starts a connection again only through another
        // create call.
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    /**
     * Queries the subscription purchases and processes the result.
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }
        Log.d(TAG, "queryPurchases: SUBS");
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build();
        // The BillingResult is ignored, and the returned list, which holds subscription purchases
        // only, goes straight to processPurchases.
        billingClient.queryPurchasesAsync(params, (billingResult, list) -> processPurchases(list));
    }

    /**
     * Called by the Billing Library when new purchases are detected.
     */
    @Override
    public void onPurchasesUpdated(
            @Nullable BillingResult billingResult, @Nullable List<Purchase> purchases
    ) {
        // A null result is logged and dropped, so no LiveData is updated.
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode + " " + debugMessage);
        switch (responseCode) {
            case BillingResponseCode.OK:
                // A null list is still forwarded, so observers receive null rather than an empty
                // list.
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                }

                break;
            // Every code other than OK posts to purchaseFailedEvent; the cases differ only in what
            // they log.
            case BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                purchaseFailedEvent.postValue(billingResult);
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                purchaseFailedEvent.postValue(billingResult);
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                    "does not recognize the configuration. If you are just getting started, " +
                    "make sure you have configured the application correctly in the " +
                    "Google Play Console. The SKU product ID must match and the APK you " +
                    "are using must be signed with release keys."
                );
                purchaseFailedEvent.postValue(billingResult);
                break;
            default:
                purchaseFailedEvent.postValue(billingResult);
                break;
        }
    }

    /**
     * Posts the purchases to the LiveData and acknowledges unacknowledged purchases
     */
    private void processPurchases(final List<Purchase> purchasesList) {
        if (purchasesList != null) {
            Log.d(TAG, "processPurchases: " + purchasesList.size() + " purchase(s)");
        } else {
            Log.d(TAG, "processPurchases: with no purchases");
        }

        if (purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                // Each purchase not yet acknowledged gets its own acknowledge request. The
                // response is only logged, whatever its code.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            Log.d(TAG, "purchase acknowledged");
                        }
                    });
                }
            }
        }

        // The list is posted right away, without waiting for the acknowledgements.
        // purchaseUpdateEvent reaches a single observer, while purchases keeps the latest value
        // for every observer.
        purchaseUpdateEvent.postValue(purchasesList);
        purchases.postValue(purchasesList);
    }

    public void queryProductDetails() {
        Log.d(TAG, "queryProductDetails");
        // Each stored ID becomes a SUBS product, so one-time products are never requested here.
        List<Product> products = new ArrayList<>();
        for (String productId : this.productIds) {
            products.add(Product.newBuilder()
                .setProductId(productId)
                .setProductType(ProductType.SUBS)
                .build()
            );
        }

        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder().setProductList(products);
        Log.i(TAG, "queryProductDetailsAsync");
        // Passing this routes the answer to onProductDetailsResponse.
        billingClient.queryProductDetailsAsync(params.build(), this);
    }

    /**
     * Launching the billing flow.
     * @param activity Activity used to start the flow
     * @param params parameters of the billing flow
     * @return response code of the billing result
     */
    public int launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }

        // The returned code only reports whether the flow launched; the purchase outcome arrives
        // later in onPurchasesUpdated.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);

        return responseCode;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onProductDetailsResponse(final BillingResult billingResult, final QueryProductDetailsResult productDetailsResult) {
        if (billingResult == null) {
            Log.wtf(TAG, "onProductDetailsResponse: null BillingResult");
            return;
        }

        // The list is read before the response code is checked, so it is fetched for failure codes
        // too.
        List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case BillingResponseCode.OK:
                Log.i(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                // An empty result posts an empty list, so observers still get a value, whereas
                // failure codes post nothing.
                if (productDetailsList.isEmpty()) {
                    Log.w(TAG, "onProductDetailsResponse: empty SkuDetails list");
                    productDetails.postValue(Collections.emptyList());
                } else {
                    productDetails.postValue(productDetailsList);
                    Log.i(TAG, "onProductDetailsResponse: count " + productDetailsList.size());
                }

                break;
            case BillingResponseCode.SERVICE_DISCONNECTED:
                // Fall through
            case BillingResponseCode.SERVICE_UNAVAILABLE:
                // Fall through
            case BillingResponseCode.BILLING_UNAVAILABLE:
                // Fall through
            case BillingResponseCode.ITEM_UNAVAILABLE:
                // Fall through
            case BillingResponseCode.DEVELOPER_ERROR:
                // Fall through
            case BillingResponseCode.ERROR:
                // These failures are only logged, so productDetails keeps whatever value it held
                // before.
                Log.e(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                // Fall through
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                // Fall through
            default:
                // FEATURE_NOT_SUPPORTED, ITEM_ALREADY_OWNED and any unlisted code are logged as
                // unexpected by Log.wtf.
                Log.wtf(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }
}
