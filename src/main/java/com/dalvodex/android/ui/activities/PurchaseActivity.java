package com.dalvodex.android.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dalvodex.android.App;
import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.adapters.ProductsArrayAdapter;
import com.dalvodex.android.billing.BillingClientLifecycle;
import com.dalvodex.android.databinding.ActivityPurchaseBinding;
import com.dalvodex.android.databinding.PurchaseExpiredBinding;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.model.PurchaseResult;
import com.dalvodex.android.model.payment.InAppProduct;
import com.dalvodex.android.model.payment.Product;
import com.dalvodex.android.model.payment.ProductType;
import com.dalvodex.android.model.payment.VerificationRequest;
import com.dalvodex.android.model.profile.OwnAccount;
import com.dalvodex.android.model.profile.UserStatus;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.PurchaseService;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.utils.ListViewUtils;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class PurchaseActivity extends BaseFragmentActivity {

    private static final String TAG = PurchaseActivity.class.getSimpleName();

    /**
     * Result codes compared with PurchaseResult.getCode(): 0 means the server accepted the
     * purchase. showPurchaseError gives -3 and -1 their own messages, and every other value, -4
     * included, gets the generic unknown-error text.
     */
    private static final int IN_APP_SUCCESS = 0;
    private static final int IN_APP_FAILED = -1;
    private static final int IN_APP_PURCHASED_WITH_OTHER_USER = -3;
    private static final int IN_APP_FAILED_UNKNOWN = -4;

    /**
     * Account statuses that count as expired in checkExpiration; since only PENDING is listed, an
     * account in any other status sees no expiration layout.
     */
    private static final EnumSet pendingStatus = EnumSet.of(UserStatus.PENDING);

    /**
     * Product details as last published by the billing client, unfiltered and in their original
     * order; validateSubscription and firePurchaseVerificationFailed index it with
     * selectedPosition.
     */
    private List<ProductDetails> availableProductDetails = new ArrayList<>();

    /**
     * Row the user last tapped, stored before the billing flow starts so the later purchase
     * callback can look up the matching product details.
     */
    private int selectedPosition = 0;

    /**
     * Blocks further taps while a flow runs: set on tap, and cleared when a purchase update or
     * failure arrives or when no payment progress token is returned.
     */
    private boolean purchaseInProgress = false;

    @Inject
    PurchaseService purchaseService;
    @Inject
    UserService userService;
    @Inject
    BigQueryService bigQueryService;

    TextView expirationTextView;

    private ProductsArrayAdapter productArrayAdapter;
    /**
     * Purchase most recently sent for verification; while it is non-null, the error dialog offers
     * a retry that verifies it again. Cleared when purchase initialization fails.
     */
    private Purchase currentPurchase;

    private BillingClientLifecycle billingClientLifecycle;

    private ListView mListView;

    //UI Components
    private ActivityPurchaseBinding activityPurchaseBinding;
    private PurchaseExpiredBinding purchaseExpiredBinding;

    @Override
    protected void doInjectComponents(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected void doSetContentView() {
        setContentView(R.layout.activity_purchase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityPurchaseBinding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(activityPurchaseBinding.getRoot());

        //Setup some usefull Views
        purchaseExpiredBinding = PurchaseExpiredBinding.bind(activityPurchaseBinding.getRoot().findViewById(R.id.purchase_expired));

        // Create a new BillingClientLifecycle instance
        billingClientLifecycle = BillingClientLifecycle.getInstance(getApplication());

        // Observe updates to the user's purchases.
        billingClientLifecycle.purchaseUpdateEvent.observe(this, purchasesResult -> {
            // A null list carries no purchases, so nothing is verified or reported.
            if (purchasesResult == null) {
                return;
            }
            for (Purchase purchase : purchasesResult) {
                // Pending purchases are also sent for verification, leaving the decision to the
                // server. Any other state is treated as a failure: it is reported with code -4,
                // and the dialog shows the verification-failed text.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        || purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    validateSubscription(purchase);
                    purchaseInProgress = false;
                } else {
                    showPurchaseError(IN_APP_FAILED);
                    String message = "Failed on google side with error: " + purchase.getPurchaseState();
                    firePurchaseVerificationFailed(new Exception(message), IN_APP_FAILED_UNKNOWN);
                    purchaseInProgress = false;
                }
            }
        });

        // Observe failed purchases and report them
        billingClientLifecycle.purchaseFailedEvent.observe(this, purchaseResult -> {
            // Billing failures are only reported, not shown in a dialog; clearing the flag lets
            // the user tap a product again.
            String message = "Failed on google side with error: " + purchaseResult.getResponseCode();
            firePurchaseVerificationFailed(new Exception(message), IN_APP_FAILED_UNKNOWN);
            purchaseInProgress = false;
        });

        // Observe product details to show them in the UI.
        billingClientLifecycle.productDetails.observe(this, productDetailsList -> {
            if (productDetailsList != null) {
                List<Product> products = new ArrayList<>();
                // Stored unfiltered, while the adapter below receives only the products whose
                // billing period maps to a ProductType.
                this.availableProductDetails = productDetailsList;

                for (ProductDetails details : productDetailsList) {
                    if (details == null) {
                        continue;
                    }
                    // Details with no recognised billing period yield a null type and are left out
                    // of the list.
                    ProductType type = ProductType.getProductType(Product.getBillingPeriod(details));
                    if (type != null) {
                        products.add(new Product(details, type));
                    }
                }

                // Each publication replaces the adapter, and the list height is then recomputed
                // from its rows through ListViewUtils.
                productArrayAdapter = new ProductsArrayAdapter(this, products);
                mListView.setAdapter(productArrayAdapter);
                ListViewUtils.setListViewHeightBasedOnItems(mListView);

                mListView.setOnItemClickListener((l, v, position, id) -> {
                    // Ignores taps while a billing flow is already open.
                    if (purchaseInProgress) {
                        return;
                    }
                    purchaseInProgress = true;
                    selectedPosition = position;
                    Product product = productArrayAdapter.getItem(position);
                    // The token ties this attempt to the account on the server side; without it,
                    // no billing flow is launched.
                    String paymentProgressToken = purchaseService.initPurchase(product);

                    // On a null token, the flag is cleared and currentPurchase is dropped so the
                    // dialog offers no retry; the failure is then reported and shown with code -4.
                    if (paymentProgressToken == null) {
                        purchaseInProgress = false;
                        final String productId = product != null ? product.getProductId() : "null";
                        final String errMsg = "Failed to initialize purchase: payment progress token is null for productId=" + productId;
                        Log.e(TAG, errMsg);
                        currentPurchase = null;
                        final Exception exception = new Exception(errMsg);
                        firePurchaseVerificationFailed(exception, IN_APP_FAILED_UNKNOWN);
                        showPurchaseError(IN_APP_FAILED_UNKNOWN);
                        return;
                    }

                    ImmutableList productDetailsParamsList =
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(product.getProductDetails())
                                            .setOfferToken(product.getOfferToken()).build()
                            );

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setObfuscatedAccountId(paymentProgressToken)
                            .build();

                    // Launch the billing flow
                    billingClientLifecycle.launchBillingFlow(this, billingFlowParams);
                });

                // Hides the indicator that fetchProducts showed once the products are on screen; a
                // null list shows the unknown-error dialog instead.
                progress.setVisibility(View.INVISIBLE);
            } else {
                progress.setVisibility(View.INVISIBLE);
                showPurchaseError(IN_APP_FAILED_UNKNOWN);
            }
        });

        // UI elements
        mListView = activityPurchaseBinding.getRoot().findViewById(R.id.purchase_listview);

        // Closing opens the web view screen and finishes this activity, so Back does not return to
        // the purchase screen.
        activityPurchaseBinding.purchaseCloseBtn.setOnClickListener((v) -> {
            Intents.startWebView(this);
            finish();
        });

        // Starts the account check and the product query side by side, each on its own worker
        // thread.
        if (availableProductDetails.isEmpty()) {
            checkExpiration();
            fetchProducts();
        }
    }

    /**
     * Fetches the products that are available for purchase.
     */
    private void fetchProducts() {
        // Every path below hides this indicator again, except a successful create; in that case
        // hiding is left to the product details observer.
        progress.setVisibility(View.VISIBLE);
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            List<InAppProduct> products = new ArrayList<>();

            // Any exception is logged and leaves the list empty, which ends the fetch with no
            // error dialog.
            try {
                products = purchaseService.getRelevantProducts();
            } catch (Exception e) {
                Log.e(PurchaseActivity.this.getClass().getSimpleName(), "Error during execution", e);
            }

            // Copied into a final local so the main-thread lambda can capture it.
            final List<InAppProduct> relevantProducts = products;
            handler.post(() -> {
                if (relevantProducts == null || relevantProducts.isEmpty()) {
                    progress.setVisibility(View.INVISIBLE);
                    return;
                }

                if (billingClientLifecycle == null) {
                    showDefaultError();
                    progress.setVisibility(View.INVISIBLE);
                } else {
                    // Product ids are lowercased before they are handed to the billing client.
                    List<String> productIds = new ArrayList<>();
                    for (InAppProduct product : relevantProducts) {
                        productIds.add(product.getProductId().toLowerCase());
                    }
                    // Starting the setup connection between billing lib and Play store
                    Log.d(TAG, "Setup successful. Querying purchases.");
                    try {
                        // An exception while creating the billing connection shows the default
                        // error and hides the indicator.
                        billingClientLifecycle.create(productIds);
                        Log.d(TAG, "Starting setup.");
                    } catch (Exception e) {
                        showDefaultError();
                        progress.setVisibility(View.INVISIBLE);
                    }
                }
            });
        });
    }

    private void checkExpiration() {
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Loads the account off the main thread; views are touched only inside the posted
        // callback.
        executorService.execute(() -> {
            OwnAccount account = userService.account();
            handler.post(() -> {
                boolean expired = false;
                // A null account counts as not expired and keeps the additional terms hidden; a
                // branch containing "BE" shows the additional terms text.
                if (account != null) {
                    expired = pendingStatus.contains(account.getStatus());
                    if (account.getBranch().contains("BE")) {
                        activityPurchaseBinding.additionalTermsText.setVisibility(View.VISIBLE);
                    }
                }

                View expirationLayout = activityPurchaseBinding.getRoot().findViewById(R.id.expiration_layout);

                if (expired) {
                    setupPremiumExpiredText();
                    expirationLayout.setVisibility(View.VISIBLE);
                } else {
                    expirationLayout.setVisibility(View.GONE);
                }

                // The close button appears only after the account check finishes, whatever its
                // result.
                activityPurchaseBinding.purchaseCloseBtn.setVisibility(View.VISIBLE);
            });
        });
    }

    private void setupPremiumExpiredText() {
        // The HTML string's links become URLSpans. The one whose href is "contact_form" is swapped
        // for a ClickableSpan over the same range, so it opens the contact page in the app's web
        // view.
        Spanned orginalText = Html.fromHtml(getString(R.string.premium_access_expired));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(orginalText);

        int length = spannableString.length();

        URLSpan[] urlSpans = spannableString.getSpans(0, length, URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            if ("contact_form".equals(urlSpan.getURL())) {
                int start = spannableString.getSpanStart(urlSpan);
                int end = spannableString.getSpanEnd(urlSpan);
                spannableString.removeSpan(urlSpan);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Prefers the stored landing page and falls back to the branch landing
                        // page when none is stored; the contact path with the payment-billing
                        // category is appended.
                        String landingPage = InternalPrefs.getLandingPage();
                        if (landingPage == null) {
                            landingPage = InternalPrefs.getBranchLandingPage();
                        }
                        String contactPageUrl = landingPage + "/app/mobileindex.html?category=payment-billing#/contact";
                        Intents.startWebViewWithUrl(PurchaseActivity.this, contactPageUrl);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        purchaseExpiredBinding.premiumAccessExpiredText.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the span's onClick.
        purchaseExpiredBinding.premiumAccessExpiredText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void validateSubscription(Purchase purchase) {
        // Verification runs on a worker thread; both runOnUiThread and the main-looper Handler
        // hand results back to the main thread.
        progress.setVisibility(View.VISIBLE);
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            PurchaseResult purchaseResult = null;
            try {
                // Relies on selectedPosition indexing the details list; an index out of range
                // throws and lands in the catch below.
                ProductDetails planDetails = availableProductDetails.get(selectedPosition);
                //Validate purchase
                currentPurchase = purchase;
                // currentPurchase was set just above, so a failed verification can be retried from
                // the error dialog with the same purchase.
                VerificationRequest verificationRequest = buildVerificationRequest(purchase, planDetails);
                purchaseResult = purchaseService.verifyPurchase(verificationRequest);

                // Update user information to have latest status in application
                if (isSuccessPurchase(purchaseResult)) {
                    userService.account();
                }
            } catch (Exception e) {
                // Exceptions are recorded in Crashlytics and shown as a verification failure.
                // purchaseResult stays null, so the posted step below also reports it with code
                // -1.
                FirebaseCrashlytics.getInstance().recordException(e);
                runOnUiThread(() -> showPurchaseError(IN_APP_FAILED));
            }

            final PurchaseResult finalPurchaseResult = purchaseResult;
            runOnUiThread(() -> progress.setVisibility(View.INVISIBLE));

            handler.post(() -> {
                // Only a result with code 0 counts as success. A null result falls back to
                // IN_APP_FAILED; a server code of -3, for example, shows the account-already-used
                // message.
                if (isSuccessPurchase(finalPurchaseResult)) {
                    Intents.startCongratulationActivity(this);
                } else {
                    long code = (finalPurchaseResult != null) ? finalPurchaseResult.getCode() : IN_APP_FAILED;
                    firePurchaseVerificationFailed(finalPurchaseResult != null ? finalPurchaseResult.getError() : null, code);
                    showPurchaseError(code);
                }
            });
        });
    }

    /**
     * Sends a failure event to BigQuery on a worker thread, tagged with the selected product id.
     * The message is the code plus the exception's message, e.g. "-4, Failed on google side with
     * error: 6". Nothing is sent while no product details are loaded, and errors while building
     * the event are only logged.
     */
    private void firePurchaseVerificationFailed(Exception exception, long code) {
        try {
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            if (availableProductDetails != null && !availableProductDetails.isEmpty()) {
                final String productId = this.availableProductDetails.get(selectedPosition).getProductId();
                StringBuilder message = new StringBuilder();
                message.append(code);
                if (exception != null) {
                    message.append(", ").append(exception.getLocalizedMessage());
                }
                executorService.execute(() -> {
                    bigQueryService.fireFailedPurchaseEvent(productId, message.toString());
                });
            }
        } catch (Exception e) {
            Log.e(PurchaseActivity.this.getClass().getSimpleName(), "Error fireFailedPurchaseEvent", e);
        }
    }

    private boolean isSuccessPurchase(PurchaseResult purchaseResult) {
        return purchaseResult != null && purchaseResult.getCode() == IN_APP_SUCCESS;
    }

    /**
     * Builds the server's verification payload from the Purchase: the original JSON as the
     * receipt, the signature in the transaction id field, and the same price for both the initial
     * and the prolongation price.
     */
    private VerificationRequest buildVerificationRequest(Purchase purchase, ProductDetails productDetails) {
        VerificationRequest verificationRequest = new VerificationRequest();
        verificationRequest.setReceipt_data(purchase.getOriginalJson());
        verificationRequest.setTransaction_id(purchase.getSignature());
        verificationRequest.setProduct_id(productDetails.getProductId());
        verificationRequest.setInitial_price(getPriceAmount(productDetails));
        verificationRequest.setProlongation_price(getPriceAmount(productDetails));
        verificationRequest.setCurrency(Product.getPriceCurrencyCode(productDetails));
        verificationRequest.setPayment_type("Android");
        if (purchase.getAccountIdentifiers() != null) {
            // The obfuscated account id carries the payment progress token set when launching the flow
            verificationRequest.setPaymentProgressToken(purchase.getAccountIdentifiers().getObfuscatedAccountId());
        }
        return verificationRequest;
    }

    /**
     * Converts a micros price to units by inserting a decimal point six digits from the right; for
     * example, 4990000 becomes "4.990000" and then 4.99f.
     */
    public Float getPriceAmount(ProductDetails productDetails) {
        String priceAmountMicrosString = String.valueOf(Product.getPriceAmountMicros(productDetails));
        String newPriceAmountMicrosString = new StringBuilder(priceAmountMicrosString).insert(priceAmountMicrosString.length() - 6, ".").toString();
        return Float.parseFloat(newPriceAmountMicrosString);
    }

    private void showPurchaseError(long billingResponceCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(PurchaseActivity.this);

        String errorMessage;
        // -3 and -1 get specific messages; any other code, including -4 and server codes, gets the
        // unknown-error text.
        switch ((int) billingResponceCode) {
            case IN_APP_PURCHASED_WITH_OTHER_USER:
                errorMessage = App.getContext().getString(R.string.purchaseError_messageAccountUsed);
                break;
            case IN_APP_FAILED:
                errorMessage = App.getContext().getString(R.string.purchaseError_messageVerificationFailed);
                break;
            default:
                errorMessage = App.getContext().getString(R.string.purchaseError_messageUnknown);
                break;
        }
        builder.setTitle("")
                .setMessage(errorMessage)
                .setNegativeButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert);

        // Retry is offered only once a purchase has been received, and it re-runs verification
        // without a new billing flow.
        if (currentPurchase != null) {
            builder.setPositiveButton(App.getContext().getString(R.string.retry), (dialog, which) -> {
                validateSubscription(currentPurchase);
                dialog.dismiss();
            });
        }
        progress.setVisibility(View.INVISIBLE);
        try {
            // Showing a dialog after the activity's window is gone throws BadTokenException, which
            // is logged here instead of crashing.
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e(getClass().getSimpleName(), "Error during showing error dialog", e);
        }
    }
}
