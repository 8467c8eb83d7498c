/*
 * Hosts the app's web interface in a single WebView and ties it to native login, notification,
 * payment and photo-upload features. onCreate configures the view and cookies, then loadFromIntent
 * picks the start URL from an intent extra, the login state and the stored landing page, injecting
 * a stored member-token cookie when needed. Page events (onPageStarted, onPageLoadComplete) drive
 * the fade and progress UI, send legal links to a separate activity, remove matching
 * notifications, and on token URLs copy tokens from the page's localStorage into InternalPrefs
 * before updating authentication and possibly starting the purchase flow. The flags restarted,
 * startedWithIntent and fileChooserOpened, set across lifecycle callbacks, decide whether onResume
 * reloads the page.
 */
package com.dalvodex.android.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalvodex.android.App;
import com.dalvodex.android.AppRater;
import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.SubscriptionChecker;
import com.dalvodex.android.config.BuildPreferences;
import com.dalvodex.android.databinding.ActivityWebBinding;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.model.profile.UserStatus;
import com.dalvodex.android.notification.Notification;
import com.dalvodex.android.notification.NotificationService;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.PurchaseService;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.ui.activities.BaseFragmentActivity;
import com.dalvodex.android.utils.DeviceUtils;
import com.dalvodex.android.utils.InternalPrefs;
import com.esafirm.imagepicker.features.ImagePicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.insparx.android.logging.Logger;
import com.insparx.android.util.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class WebActivity extends BaseFragmentActivity implements App.OnLoginListener {
    static private final String TAG = "WebActivity";

    /**
     * Intent extra holding a full URL to open in place of the computed start page; loadFromIntent
     * ignores it unless its scheme is http or https.
     */
    public static final String EXTRA_HOSTNAME = "HOSTNAME";
    /**
     * Boolean extra; when true, loadFromIntent reports a notification click to bigQueryService,
     * using the category from EXTRA_NOTIFICATION_CATEGORY or "" when that extra is absent.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION";
    public static final String EXTRA_NOTIFICATION_CATEGORY = "NOTIFICATION_CATEGORY";

    //ImagePicker
    public static final int SELECT_PHOTO_REQUEST_CODE = 100;

    /**
     * Keywords checked by checkForLegalUrl with substring matching, so for example a fragment
     * "/faq/general" matches "faq".
     */
    public static final List<String> LEGAL_DATA_LINKS = Arrays.asList("gtc", "privacy", "imprint", "fees", "faq");

    /**
     * Account statuses for which showPaymentPage never starts the native purchase activity.
     */
    private static final EnumSet intcoStatus = EnumSet.of(UserStatus.INTCO,
            UserStatus.CHARGEBACK, UserStatus.EXTCO);

    private CookieManager cookieManager;

    /**
     * Regexes from a comma-separated string resource; urlIsSupposedToBeUsedWithToken requires a
     * whole-URL match, not a substring match.
     */
    private String[] noTokenCheckList;

    @Inject UserService userService;
    @Inject SubscriptionChecker subscriptionChecker;
    @Inject AppRater appRater;
    @Inject BigQueryService bigQueryService;
    @Inject PurchaseService purchaseService;

    WebView webView;
    FrameLayout progress;
    View retryView;
    View errorContainer;
    TextView errorCodeView;
    TextView errorMsgView;

    /**
     * True when onNewIntent actually loaded a page, so the next onResume does not reload over it;
     * cleared in onStop.
     */
    private boolean startedWithIntent;
    /**
     * Set in onRestart and cleared in onStop, so it is only true between a restart and the next
     * stop.
     */
    private boolean restarted;
    /**
     * Guards the fade-out so several page-start events fade the view only once, until
     * onPageLoadComplete fades it back in and clears the flag.
     */
    private boolean loadStarted;

    private Toast exitToast;
    /**
     * Armed by the first back press at the root of the history; a second press within 3000 ms
     * finishes the activity.
     */
    private boolean exitOnBack;

    /**
     * Stops repeated purchase launches while payment pages keep loading; onPageStarted resets it
     * on any URL that is not one of the two payment pages.
     */
    private boolean purchaseLaunched;
    /**
     * Set when an external picker is launched, so the onResume that follows the return skips the
     * reload, which would discard the pending upload.
     */
    private boolean fileChooserOpened;

    /**
     * Chooser callback from the web view; every completion path passes it URIs or null and then
     * drops the reference so it is answered at most once.
     */
    private ValueCallback<Uri[]> uploadFileCallback;

    private final static int CAMERA_REQUEST_CODE = 100;
    private final static int MICROPHONE_REQUEST_CODE = 101;
    /**
     * Content URI created by takePhotoFromCamera; the picker result falls back to it when the
     * returned intent has no clip data.
     */
    private Uri imageUri;

    /**
     * URL of the last finished page, null until the first load completes, so the first
     * loadFromIntent call always loads even for logged-in users.
     */
    private String lastLoadedPage;

    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWebBinding.inflate(getLayoutInflater());
        FrameLayout root = binding.getRoot();
        // Makes the root respect system bars so the web content is not drawn under them.
        root.setFitsSystemWindows(true);
        setContentView(root);
        webView = binding.activityWebWebview;
        retryView = binding.activityWebRetry;
        progress = binding.progress.getRoot();
        errorContainer = binding.activityWebError;
        errorCodeView = binding.activityWebErrorCode;
        errorMsgView = binding.activityWebErrorMsg;

        webView.setWebViewClient(new WebUIClient(webView, this, userService));

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Tells the page's JavaScript that the network is unavailable, which is reflected in
        // navigator.onLine.
        webView.setNetworkAvailable(false);
        // Exposes a JSInterface instance to page scripts under the global name HybridAppInterface.
        webView.addJavascriptInterface(new JSInterface(), "HybridAppInterface");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUserAgentString(DeviceUtils.getUserAgent(webView.getContext()));
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebChromeClient(new WebUIChromeClient(this));

        // Cookie handling is configured before loadFromIntent, which may write the
        // staticMemberToken cookie.
        cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);

        errorContainer.setVisibility(View.INVISIBLE);

        // The return value is ignored here, so startedWithIntent stays false for the first resume.
        loadFromIntent(getIntent());

        // May finish the activity when Play services are missing and the problem cannot be
        // resolved by the user.
        checkPlayServices();

        cameraAndMicrophonePermissions();

        // fill in the url/path list from resources
        noTokenCheckList = getString(R.string.no_token_check_list).split(",");

    }

    @Override
    protected void doInjectComponents(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void doSetContentView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart with the current premium flag from UserService.
        subscriptionChecker.checkSubscription(this, UserService.isPremium());
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        restarted = false;
        startedWithIntent = false;
    }

    /**
     * Requests permissions one at a time: camera first, and microphone only once camera is
     * granted, either here or through onRequestPermissionsResult. If camera is denied, the
     * microphone is not requested again until the next onCreate.
     */
    private void cameraAndMicrophonePermissions() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            // Permission already granted, check for other permissions
            if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, MICROPHONE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera result continues the chain; the microphone result needs no follow-up.
        if (requestCode == CAMERA_REQUEST_CODE) {
            // If camera permission is granted, check for microphone permission
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraAndMicrophonePermissions();
            }
        }
    }

    private void reloadPage() {
        Logger.d(TAG, "reloadPage");
        webView.reload();
    }

    private void loadPage(String url) {
        Logger.d(TAG, "loadPage: " + url);
        // Passes no extra request headers.
        webView.loadUrl(url, null);
    }

    private String appendReferrerParams(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();

        String cid = InternalPrefs.getCid();
        if (cid != null) {
            builder.appendQueryParameter("cid", cid);
        }

        String affid = InternalPrefs.getAffid();
        if (affid != null) {
            builder.appendQueryParameter("affid", affid);
        }

        String visid = InternalPrefs.getVisid();
        if (visid != null) {
            builder.appendQueryParameter("visid", visid);
        }

        return builder.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
        // A return from a picker only consumes the flag. Otherwise the page reloads only after a
        // restart that brought no new intent, and only if the preference allows it.
        if (fileChooserOpened) {
            fileChooserOpened = false;
        } else if (restarted && !startedWithIntent && InternalPrefs.shouldReloadPage()) {
            reloadPage();
        }
        // The preference is set back to true on every resume, so a false value suppresses at most
        // the next reload.
        InternalPrefs.setReloadPage(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroys the web view before super.onDestroy and cancels any pending exit toast.
            webView.destroy();
        }
        cancelExitToast();

        super.onDestroy();
    }

    /**
     * Helper function that hides the {@code view} by fading it out, or fades it in.
     *
     * @param view      The view representing the screen that should be animated.
     * @param fadeIn    True to fade the view in, false to fade it out.
     */
    private void animate(final WebView view, final boolean fadeIn) {
        // Listeners fix alpha at the start and end values so the view stays hidden after a
        // fade-out and fully opaque after a fade-in, instead of returning to its previous alpha.
        Logger.d(TAG, "fading " + (fadeIn ? "in" : "out") + " view " + view);

        Animation a = AnimationUtils.loadAnimation(getBaseContext(), fadeIn ? R.anim.fade_in : R.anim.fade_out);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.v(TAG, "onAnimationStart: " + (fadeIn ? "fade-in" : "fade-out") + ", startAlpha: " + view.getAlpha());
                view.setAlpha(fadeIn ? 0f : 1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.v(TAG, "onAnimationEnd: " + (fadeIn ? "fade-in" : "fade-out") + ", endAlpha: " + view.getAlpha());
                view.setAlpha(fadeIn ? 1f : 0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(a);
    }

    @Override
    public void onBackPressed() {
        // Back navigates the web history first; only at the root does the exit-toast logic run.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onBack();
        }
    }

    /**
     * Two-step exit: the first press shows a hint and arms exitOnBack; a second press within 3000
     * ms finishes the activity. The delayed runnable disarms the flag and removes the toast when
     * the window expires.
     */
    private void onBack() {
        if (exitOnBack) {
            exitOnBack = false;
            cancelExitToast();
            finish();
        } else {
            exitOnBack = true;
            exitToast = Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_LONG);
            exitToast.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelExitToast();
                    exitOnBack = false;
                }
            }, 3000);
        }
    }

    private void cancelExitToast() {
        if (exitToast != null) {
            exitToast.cancel();
            exitToast = null;
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Chooses the start URL in one of three ways: a valid EXTRA_HOSTNAME URL, the soft root page
     * for logged-out users, or the mobile index for logged-in users. Returns false only when the
     * load is skipped, which happens for a logged-in user once a page has already finished
     * loading.
     */
    private boolean loadFromIntent(final Intent intent) {
        boolean result = true;

        String landingPage = InternalPrefs.getLandingPage();
        String index;

        boolean addRefParams = false;
        boolean load = true;

        if (intent.hasExtra(EXTRA_HOSTNAME) && isWebUrl(intent.getStringExtra(EXTRA_HOSTNAME))) {
            index = intent.getStringExtra(EXTRA_HOSTNAME);
            addRefParams = false;
            load = true;
            Uri parsed = Uri.parse(index);
            if (parsed != null && !TextUtils.isBlank(parsed.getHost()) && TextUtils.isBlank(InternalPrefs.getLandingPage())) {
                InternalPrefs.setLandingPage("https://" + parsed.getHost());
            }
        } else if (!App.get().isLoggedIn()) {
            index = landingPage + "/dlpm/approot-soft.html";
            Logger.d(TAG, "loadFromIntent: index lp = " + index);
            addRefParams = true;
            load = true;
        } else {
            index = landingPage + "/app/mobileindex.html";
            Logger.d(TAG, "loadFromIntent: user is logged in, loading mobile index lp = " + index);

            addRefParams = true;
            // For logged-in users load stays false, so the mobile index is only loaded when
            // nothing has been loaded yet; later intents keep the current page.
            load = false;

            // For authenticated users, both branches below try to restore a missing
            // staticMemberToken cookie from InternalPrefs. An existing token cookie is left
            // untouched, and with no stored token nothing is set.
            if (App.get().isAuthenticated()) {
                if (cookieManager.hasCookies()) {
                    Logger.d(TAG, "loadFromIntent: user authenticated, logged in, AND we have cookies ... but do we have a valid member token among cookies?");
                    String cookie = cookieManager.getCookie(index);
                    if (cookie == null || !cookie.contains("staticMemberToken=")) {
                        Logger.d(TAG, "loadFromIntent: no valid member token among cookies; let's try to set staticMemberToken from InternalPrefs");
                        // try to find out the stored member token and set it as a cookie
                        String staticMemberToken = InternalPrefs.getStaticToken();
                        if (staticMemberToken != null) {
                            // The cookie is scoped to the index URL's host with Path=/, so it
                            // applies to every page on that host, not just the index.
                            cookieManager.setCookie(index, "staticMemberToken=" + staticMemberToken + "; Secure; HttpOnly; Path=/");
                            Logger.d(TAG, "loadFromIntent: staticMemberToken found and corresponding cookie set");
                        } else {
                            Logger.d(TAG, "loadFromIntent: no staticMemberToken in InternalPrefs, user needs to login again");
                        }
                    } else {
                        Logger.d(TAG, "loadFromIntent: yes, we have! available cookies include a valid member token, so all should be fine");
                    }
                } else {
                    // user has no cookies yet
                    Logger.d(TAG, "loadFromIntent: user authenticated, logged in, but no cookies! trying to set staticMemberToken from InternalPrefs");
                    String staticMemberToken = InternalPrefs.getStaticToken();
                    if (staticMemberToken != null) {
                        cookieManager.setCookie(index, "staticMemberToken=" + staticMemberToken + "; Secure; HttpOnly; Path=/");
                        Logger.d(TAG, "loadFromIntent: staticMemberToken found and corresponding cookie set");
                    } else {
                        Logger.d(TAG, "loadFromIntent: no staticMemberToken found in InternalPrefs, user needs to login again");
                    }
                }
            }

        }

        // Referrer params are added after the cookie is set, so the cookie uses the bare index
        // URL.
        if (addRefParams) {
            index = appendReferrerParams(index);
        }

        if (lastLoadedPage == null || load) {
            loadPage(index);
        } else {
            result = false;
        }

        // The click is tracked whether or not a page was loaded.
        if (intent.hasExtra(EXTRA_FROM_NOTIFICATION) && intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            String category = "";
            if (intent.hasExtra(EXTRA_NOTIFICATION_CATEGORY)) {
                category = intent.getStringExtra(EXTRA_NOTIFICATION_CATEGORY);
            }
            bigQueryService.trackNotificationClick(category);
        }

        return result;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Read by onResume to tell a restart from a first start.
        restarted = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.d(TAG, "onNewIntent: " + Intents.dumpIntent(intent));

        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
        // True only if this intent caused a load, which stops the next onResume from reloading
        // over it.
        startedWithIntent = loadFromIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (webView != null) {
            // Saves the web view's history into the same bundle that onRestoreInstanceState reads.
            webView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Shows the error view and always returns true; it is not called anywhere in this class.
     */
    protected boolean onError(String failingUrl, int errorCode, String description) {
        Logger.d(TAG, "onError");
        showError(failingUrl, errorCode, description);
        return true;
    }

    /**
     * Shows the retry view with the numeric code and the description text.
     */
    private void showError(String failingUrl, int errorCode, String description) {
        retryView.setVisibility(View.VISIBLE);
        errorCodeView.setText(String.valueOf(errorCode));
        errorMsgView.setText(description);
    }

    private void hideError() {
        retryView.setVisibility(View.INVISIBLE);
        errorCodeView.setText("");
        errorMsgView.setText("");
    }

    /**
     * Clears the error texts, hides the retry view and reloads the current page.
     */
    public void onRetryClicked(View source) {
        hideError();
        reloadPage();
    }

    /**
     * Resets purchaseLaunched for any URL other than the two payment pages, and for null. Legal
     * URLs return early, so neither the fade-out nor the progress indicator starts for them.
     */
    protected void onPageStarted(final WebView view, String url) {
        Logger.d(TAG, "onPageLoadStarted: " + url);
        if (url == null || (!url.contains("mobilepayment.html")
                && !url.contains("mobilepfees.htm"))) {
            purchaseLaunched = false;
        }
        if (checkForLegalUrl(url)) {
            return;
        }

        if (!loadStarted) {
            loadStarted = true;
            animate(view, false);
            cancelExitToast();
            progress.setVisibility(View.VISIBLE);
        }

    }

    private boolean checkForLegalUrl(String url) {
        // The fees payment page holds the "fees" keyword but belongs to the payment flow.
        if (Strings.isNullOrEmpty(url) || url.contains("mobilepfees.htm")) return false;

        String lowerUrl = url.toLowerCase();

        String legalKeyword = null;
        int hash = lowerUrl.indexOf('#');
        if ((hash >= 0) && (hash + 1 < lowerUrl.length())) {
            legalKeyword = lowerUrl.substring(hash + 1);
        }

        if (Strings.isNullOrEmpty(legalKeyword)) {
            hash = lowerUrl.indexOf('?');
            if (hash >= 0) {
                legalKeyword = lowerUrl.substring(0, hash);
            } else {
                legalKeyword = lowerUrl;
            }
        }

        for (String legalLink : LEGAL_DATA_LINKS) {
            if (legalKeyword.contains(legalLink)) {
                // Opens the legal page natively, hides the progress indicator and stops this load
                // so the web view keeps its current page.
                Intents.startLegalDataActivity(this, url);
                progress.setVisibility(View.INVISIBLE);
                webView.stopLoading();
                return true;
            }
        }

        return false;
    }

    /**
     * Records the page, fades the view back in if a fade-out ran, and clears notifications tied to
     * the page. On token URLs it then reads tokens from localStorage; on other URLs it may log
     * out.
     */
    protected void onPageLoadComplete(final WebView view, final String url) {
        Logger.d(TAG, "onPageLoadFinished: " + url);
        setDebugInfo(url);
        lastLoadedPage = url;
        if (loadStarted) {
            loadStarted = false;
            animate(view, true);
        }
        progress.setVisibility(View.INVISIBLE);
        String page = url.replace(InternalPrefs.getLandingPage(), "");
        if (page.contains("/mobileindex.html#/messaging/conversations")) {
            appRater.appLaunched(WebActivity.this, UserService.isPremium());
        }

        if (page.startsWith("/mobileindex.html#/messaging/conversation/")) {
            // The remainder after the prefix is the conversation id; for example
            // ".../conversation/42" removes chat notifications for "42".
            String id = page.replace("/mobileindex.html#/messaging/conversation/", "");
            if (!Strings.isNullOrEmpty(id)) {
                NotificationService.removeNotifications(this, Notification.Category.CHAT, id);
            }
        } else {
            // For any other page, removes notifications of each category that CategoryLinks
            // returns for the path.
            CategoryLinks.getCategories(page).forEach((category) -> NotificationService.removeNotifications(this, category));
        }

        App.get().processCookieOverlay(cookieManager, url);

        // Token URLs go through the asynchronous localStorage read. On custom hosts, any other URL
        // containing "logout" logs the app out.
        if (urlIsSupposedToBeUsedWithToken(url)) {
            processLocalStorage(view, url);
        } else {
            if (BuildPreferences.isCustomHost(this) && url.toLowerCase().contains("logout")){
                App.get().onLogout(true);
            }
        }

    }

    /**
     * Passes the URL's cookies to App for authentication, and skips this entirely when the cookie
     * store is empty.
     */
    private void processAuthentication(String url) {
        Logger.v(TAG, "processCookies: hasCookies=" + cookieManager.hasCookies());
        if (cookieManager.hasCookies()) {
            String cookie = cookieManager.getCookie(url);
            App.get().updateAuthentication(url, cookie, this);
        }
    }

    private void showPaymentPage(String url, WebView view) {

        // Skipped when there is no stored account or when its status is in intcoStatus.
        if (userService.getStoredAccount() != null && !intcoStatus.contains(userService.getStoredAccount().getStatus())) {

            boolean isPayment = Pattern.compile("/mobilepayment\\.html").matcher(url).find() || Pattern.compile("/mobilepfees\\.htm").matcher(url).find();
            // Launches the purchase activity at most once per payment visit and stops the web load
            // so the page does not show under it.
            if(isPayment && !purchaseLaunched) {
                purchaseLaunched = true;
                view.stopLoading();
                Intents.startPurchaseActivity(this);
            }

        }
    }

    /**
     * Runs a script returning four localStorage values as one object. The callback gets its JSON
     * text, or "null" if the script returns null. Token values are Base64-decoded; expirations
     * become milliseconds from now. Authentication and the payment check run inside the callback,
     * after the read, whether or not tokens were found.
     */
    private void processLocalStorage(final WebView view, final String url){
        view.evaluateJavascript("(function() { return { accessToken: localStorage.getItem('perm.xnUVydNQLI'), refreshToken: localStorage.getItem('perm.dppjgG69ZU'), refreshTokenExpiration: localStorage.getItem('perm.KuIwyvVXFH'), accessTokenExpiration: localStorage.getItem('perm.xgTn1PDYlv')}; })();", json -> {

            if(!Strings.isNullOrEmpty(json) && !json.equals("null")){
                Gson gson = new Gson();
                // Keys missing from the JSON or holding null come back as null, and the
                // null-or-empty checks below skip them.
                Map<String, String> params = gson.fromJson(json, Map.class);

                String accessToken = params.get("accessToken");
                String accessTokenExpiration = params.get("accessTokenExpiration");
                String refreshToken = params.get("refreshToken");
                String refreshTokenExpiration = params.get("refreshTokenExpiration");

                if(!Strings.isNullOrEmpty(accessToken)) {
                    InternalPrefs.setAccessToken(new String(Base64.decode(accessToken, Base64.DEFAULT)));
                    InternalPrefs.setAccessTokenExpiresIn(timeFromBase64String(accessTokenExpiration));
                }
                if(!Strings.isNullOrEmpty(refreshToken)) {
                    InternalPrefs.setRefreshToken(new String(Base64.decode(refreshToken, Base64.DEFAULT)));
                    InternalPrefs.setRefreshTokenExpiresIn(timeFromBase64String(refreshTokenExpiration));
                }
            }

            processAuthentication(url);
            showPaymentPage(url, view);
        });
    }

    /**
     * Returns false only when a list entry matches the whole URL through String.matches; a null
     * URL returns true.
     */
    private boolean urlIsSupposedToBeUsedWithToken(String url){
        if(url != null) {
            for (String noTokenUrl : noTokenCheckList) {
                if(url.matches(noTokenUrl)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void checkPlayServices() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                // The dialog lets the user fix Play services; 9000 is the request code it reports
                // with.
                GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 9000).show();
            } else {
                Logger.i(TAG, "This device is not supported.");
                finish();
            }
        }
    }



    /**
     * Keeps the callback for whichever path completes it. On Android 13 and later a gallery or
     * camera dialog opens. Earlier versions use ImagePicker with multi-select and camera, and
     * onActivityResult answers it under SELECT_PHOTO_REQUEST_CODE.
     */
    public void onOpenFileChooser(ValueCallback<Uri[]> uploadLocalFileCallback) {
        uploadFileCallback = uploadLocalFileCallback;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showPictureDialog();
        } else {
            ImagePicker.create(this)
                    .showCamera(true)
                    .multi()
                    .start(SELECT_PHOTO_REQUEST_CODE);
            fileChooserOpened = true;
        }
    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle(getResources().getString(R.string.photo_upload_select_action));
        // Not cancelable, so the dialog closes only through Cancel, which answers the callback
        // with null, or through an item choice.
        pictureDialog.setCancelable(false);
        pictureDialog.setNegativeButton(getResources().getString(R.string.cancel),
                (dialog, which) -> {
                    this.clearUploadCallback();
                    dialog.cancel();
                });

        String[] items = {getResources().getString(R.string.photo_upload_gallery), getResources().getString(R.string.photo_upload_camera)};
        pictureDialog.setItems(items,
                (dialog, which) -> {
                    // Indexes follow the order of items: 0 is gallery, 1 is camera.
                    switch (which) {
                        case 0:
                            choosePhotoFromGallery();
                            break;
                        case 1:
                            takePhotoFromCamera();
                            break;
                    }
                });
        pictureDialog.show();
    }

    /**
     * Lets the user pick up to 10 images. On versions below 13 it does nothing, and it is only
     * reached from the dialog shown on 13 and later.
     */
    public void choosePhotoFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            int maxItems = 10;
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems);
            try {
                // If the launch throws, the callback is answered with null so the page's chooser
                // is not left waiting.
                startForMultipleModeResult.launch(intent);
                fileChooserOpened = true;
            } catch (Exception e) {
                Logger.i(TAG, "Fail to open image pick activity");
                clearUploadCallback();
            }
        }
    }

    /**
     * Inserts an empty MediaStore image row first and passes its URI as EXTRA_OUTPUT, so the
     * camera writes there and the result handler can return imageUri.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            startForMultipleModeResult.launch(intent);
            fileChooserOpened = true;
        } catch (Exception e) {
            Logger.i(TAG, "Fail to open image pick activity");
            clearUploadCallback();
        }
    }

    /**
     * Registered during field initialization, so the launcher exists before the activity starts.
     * Any result other than OK answers with null. Clip data yields every selected URI; otherwise
     * imageUri is used, and when that is null too the callback is answered with null.
     */
    private final ActivityResultLauncher<Intent> startForMultipleModeResult =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        int resultCode = result.getResultCode();
                        Intent data = result.getData();
                        Logger.d(TAG, " resultCode: " + resultCode + " data: " + data);
                        if (result.getResultCode() != RESULT_OK) {
                            clearUploadCallback();
                        } else {
                            List<Uri> dataResult = new ArrayList<>();
                            if (data != null && data.getClipData() != null) {

                                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                                    dataResult.add(data.getClipData().getItemAt(i).getUri());
                                }
                            } else {
                                if (imageUri == null) {
                                    clearUploadCallback();
                                    return;
                                }
                                dataResult.add(imageUri);
                            }
                            // Converts the list to the array form that the web view's chooser
                            // callback expects.
                            Uri[] uriDataResult = new Uri[dataResult.size()];
                            uriDataResult = dataResult.toArray(uriDataResult);
                            uploadFileCallback.onReceiveValue(uriDataResult);
                            uploadFileCallback = null;
                        }
                    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + ", " + Intents.dumpIntent(data));

        // Only the ImagePicker request code is handled here; the gallery and camera intents come
        // back through startForMultipleModeResult.
        if (uploadFileCallback != null) {
            if (requestCode == SELECT_PHOTO_REQUEST_CODE) {
                uploadFileCallback.onReceiveValue(WebActivityUtils.prepareImagerUri(data));
                uploadFileCallback = null;
            }
        }
    }

    private void clearUploadCallback() {
        if (uploadFileCallback != null) {
            // Passing null tells the web view that the file choice was cancelled, so it can accept
            // another chooser request.
            uploadFileCallback.onReceiveValue(null);
            uploadFileCallback = null;
        }
    }

    private void clearNavigationHistory() {
        webView.clearHistory();
    }

    @Override
    public void onLogin() {
        // Clears the back-stack so back presses cannot return to pages from before the login.
        clearNavigationHistory();
    }

    /**
     * Decodes s from Base64 to a UTC timestamp in the pattern below and returns the milliseconds
     * from now until then, which is negative if it lies in the past. Example: a timestamp one hour
     * ahead gives about 3600000.
     */
    public long timeFromBase64String(String s){
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
        String date = new String(Base64.decode(s, Base64.DEFAULT));
        DateTime d = formatter.parseDateTime(date);
        DateTime now = DateTime.now();
        return  d.getMillis() - now.getMillis();
    }

}
