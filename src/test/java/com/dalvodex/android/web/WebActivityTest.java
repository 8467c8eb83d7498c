/*
 * Tests WebActivity, which shows the site in a WebView. The tests drive its WebViewClient,
 * WebChromeClient and JavaScript bridge through Robolectric's ShadowWebView against the AppHarness
 * backend. launch consumes the permission request that the activity starts, so later
 * getNextStartedActivity calls see only screens opened by the page flow. Login state moves both
 * ways. pageFinished followed by answerLocalStorage hands the app Base64 tokens, as the site
 * would, and a logout link clears them again. Further tests cover the first URL loaded, errors,
 * the back key, legal and payment pages, notifications, tracking, analytics, the photo chooser and
 * in-app dialogs.
 */
package com.dalvodex.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalvodex.android.App;
import com.dalvodex.android.AppHarness;
import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.notification.Notification;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.ui.activities.LegalDataActivity;
import com.dalvodex.android.ui.activities.PurchaseActivity;
import com.dalvodex.android.utils.InternalPrefs;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String SITE = "https://de.app.example";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.useBackend();
        InternalPrefs.setLandingPage(SITE);
    }

    /** Launches the web view and answers its permission request. */
    private static WebActivity launch(Intent intent) {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // getNextStartedActivity removes the permission request from Robolectric's queue of
        // started activities, so each test starts from an empty queue.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(activity).getNextStartedActivity().getAction());
        return activity;
    }

    private static WebActivity launch() {
        return launch(new Intent(App.get(), WebActivity.class));
    }

    private static ShadowWebView web(WebActivity activity) {
        return shadowOf(activity.webView);
    }

    private static void pageFinished(WebActivity activity, String url) {
        web(activity).getWebViewClient().onPageFinished(activity.webView, url);
    }

    private static String b64(String value) {
        // NO_WRAP keeps the encoded value free of line breaks, so it fits inside a JSON string.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The site's answer to the app's local storage query, with tokens the backend issued. */
    private static void answerLocalStorage(WebActivity activity, String accessToken) {
        String expires = b64("2030-01-01T00:00:00.000Z");
        // Every field is Base64 of its plain value, and both expiries use the same encoded
        // timestamp.
        String json = "{\"accessToken\":\"" + b64(accessToken) + "\",\"refreshToken\":\"" + b64("refresh")
                + "\",\"accessTokenExpiration\":\"" + expires + "\",\"refreshTokenExpiration\":\"" + expires + "\"}";
        // The answer goes to the callback of the last evaluated script, so pageFinished must come
        // first.
        web(activity).getLastEvaluatedJavascriptCallback().onReceiveValue(json);
    }

    private String siteLogin(String username, String password) {
        JsonObject request = new JsonObject();
        request.addProperty("username", username);
        request.addProperty("password", password);
        // Logs in at the backend directly, without touching the app's prefs, and returns the
        // access token the site would hand over.
        return backend.login(request).getAsJsonObject("authResponse").get("accessToken").getAsString();
    }

    @Test
    public void loggedOutTheLandingPageLoadsWithTheReferrerParameters() {
        InternalPrefs.setCid("c1");
        InternalPrefs.setAffid("a2");
        InternalPrefs.setVisid("v3");
        WebActivity activity = launch();
        // The stored referrer values are appended to the logged-out landing path in the order cid,
        // affid, visid.
        assertEquals(SITE + "/dlpm/approot-soft.html?cid=c1&affid=a2&visid=v3", web(activity).getLastLoadedUrl());
    }

    @Test
    public void loggedInTheMemberIndexLoadsWithTheStaticTokenRestored() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        InternalPrefs.setStaticToken("static-1");
        WebActivity activity = launch();
        assertEquals(SITE + "/app/mobileindex.html", web(activity).getLastLoadedUrl());
        // The stored static token is restored as the staticMemberToken cookie for the member index
        // page.
        assertTrue(CookieManager.getInstance().getCookie(SITE + "/app/mobileindex.html").contains("staticMemberToken=static-1"));
    }

    @Test
    public void aGivenUrlLoadsAsGiven() {
        String url = SITE + "/mobileindex.html#/contacts/matches";
        WebActivity activity = launch(new Intent(App.get(), WebActivity.class).putExtra(WebActivity.EXTRA_HOSTNAME, url));
        assertEquals(url, web(activity).getLastLoadedUrl());
    }

    @Test
    public void aPageErrorShowsTheErrorViewAndRetryReloads() {
        WebActivity activity = launch();
        web(activity).getWebViewClient().onReceivedError(activity.webView, -2, "host lookup failed", SITE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_web_retry).getVisibility());
        // The raw error code is shown as plain text.
        assertEquals("-2", ((TextView) activity.findViewById(R.id.activity_web_error_code)).getText().toString());

        activity.findViewById(R.id.activity_web_retry).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_web_retry).getVisibility());
        // Retry hides its button and reloads the current page once instead of loading a new URL.
        assertEquals(1, web(activity).getReloadInvocations());
    }

    @Test
    public void backGoesBackInHistoryElseTwiceWithinThreeSecondsFinishes() {
        WebActivity activity = launch();
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());

        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Trace: the first press without history showed exit_hint. Once three seconds have passed,
        // the next press only shows the hint again, and a press right after it finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signingInThroughTheSiteAuthenticatesTheApp() {
        String accessToken = siteLogin("anna@mail.example", "anna-secret");
        WebActivity activity = launch();
        String page = SITE + "/app/mobileindex.html";
        // The cookie is set before pageFinished so the app can take staticMemberToken from it when
        // the page finishes.
        CookieManager.getInstance().setCookie(page, "staticMemberToken=static-anna");
        pageFinished(activity, page);
        answerLocalStorage(activity, accessToken);

        assertEquals(accessToken, InternalPrefs.getAccessToken());
        assertTrue(App.get().isAuthenticated());
        assertEquals("static-anna", InternalPrefs.getStaticToken());
        // Authentication holds as soon as the answer arrives. Logging in, clearing the history and
        // loading user 1001 happen later, so the test waits for them.
        AppHarness.waitFor(() -> App.get().isLoggedIn() && web(activity).wasClearHistoryCalled());
        assertEquals("1001", UserService.getUserId());
        // Push registration sends this device's token to the backend.
        AppHarness.waitFor(() -> !backend.devices("1001").isEmpty() && InternalPrefs.isGcmRegistered());
    }

    @Test
    public void aTokenFromTheSiteMayComeAloneAndKeepsItsExpiryTime() {
        WebActivity activity = launch();
        pageFinished(activity, SITE + "/app/mobileindex.html");
        TimeZone zone = TimeZone.getDefault();
        // Both java.util and Joda get a GMT+5 default, so an expiry read in local time instead of
        // UTC would be five hours off and miss the one-minute window.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(5));
        try {
            // Worked number: at 09:00 UTC the expiry is noon UTC the next day, 27 hours ahead, and
            // getAccessTokenExpiresIn must be within 60 seconds of that.
            DateTime expiry = DateTime.now(DateTimeZone.UTC).plusDays(1).withTime(12, 0, 0, 0);
            // Only the access token and its expiry are sent; there are no refresh token fields.
            web(activity).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"accessToken\":\"" + b64("access-only")
                    + "\",\"accessTokenExpiration\":\"" + b64(expiry.toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")) + "\"}");
            assertEquals("access-only", InternalPrefs.getAccessToken());
            long expected = expiry.getMillis() - System.currentTimeMillis();
            assertTrue(Math.abs(InternalPrefs.getAccessTokenExpiresIn() - expected) < 60_000);
        } finally {
            // The finally block restores both default zones for the tests that follow.
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
        }
    }

    @Test
    public void aLogoutLinkLogsTheAppOut() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        InternalPrefs.setStaticToken("static-anna");
        WebActivity activity = launch();
        Uri logout = Uri.parse(SITE + "/app/logout");
        boolean overridden = web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, request(logout));
        // The logout link is not overridden, so the WebView still loads it, while the app drops
        // its login state and both tokens.
        assertFalse(overridden);
        assertFalse(App.get().isLoggedIn());
        assertFalse(App.get().isAuthenticated());
        assertNull(InternalPrefs.getAccessToken());
        assertNull(InternalPrefs.getStaticToken());
    }

    @Test
    public void aLinkLeavingTheAppOpensOutsideOnce() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        WebActivity activity = launch();
        Uri link = Uri.parse("https://forum.other.example/logout");
        // A link to another host is overridden and opened with ACTION_VIEW. Exactly one activity
        // starts, and the login survives.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, request(link)));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(App.get().isLoggedIn());
    }

    @Test
    public void legalPagesOpenInTheirOwnScreenWhichCloses() {
        WebActivity activity = launch();
        String url = SITE + "/privacy.html";
        // The privacy page is caught at onPageStarted and opens in LegalDataActivity, which loads
        // the same URL in its own WebView.
        web(activity).getWebViewClient().onPageStarted(activity.webView, url, null);
        Intent legal = shadowOf(activity).getNextStartedActivity();
        assertEquals(LegalDataActivity.class.getName(), legal.getComponent().getClassName());

        LegalDataActivity screen = Robolectric.buildActivity(LegalDataActivity.class, legal).setup().get();
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.legal_webview)).getLastLoadedUrl());
        screen.findViewById(R.id.legal_data_close_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPaymentPageOpensThePurchaseScreenOncePerVisit() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        WebActivity activity = launch();
        String payment = SITE + "/app/mobilepayment.html#/payment/pp1";
        pageFinished(activity, payment);
        answerLocalStorage(activity, InternalPrefs.getAccessToken());
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Trace: a second finish of the payment page in the same visit starts nothing. Starting
        // another page ends the visit, so the next payment page opens the purchase screen again.
        pageFinished(activity, payment);
        answerLocalStorage(activity, InternalPrefs.getAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());

        web(activity).getWebViewClient().onPageStarted(activity.webView, SITE + "/app/mobileindex.html", null);
        pageFinished(activity, payment);
        answerLocalStorage(activity, InternalPrefs.getAccessToken());
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The fees payment page is no legal page.
        web(activity).getWebViewClient().onPageStarted(activity.webView, SITE + "/app/mobileindex.html", null);
        String fees = SITE + "/app/mobilepfees.htm";
        // Starting the fees page opens no legal screen. Once it finishes and local storage is
        // answered, it opens the purchase screen like the payment page.
        web(activity).getWebViewClient().onPageStarted(activity.webView, fees, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        pageFinished(activity, fees);
        answerLocalStorage(activity, InternalPrefs.getAccessToken());
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedAccountsAreNotSentToThePurchaseScreen() {
        AppHarness.logIn("dora@mail.example", "dora-secret");
        WebActivity activity = launch();
        // For dora the finished payment page starts nothing.
        pageFinished(activity, SITE + "/app/mobilepayment.html");
        answerLocalStorage(activity, InternalPrefs.getAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Counts stored notifications of one type, either from one sender or from any sender when
     * sender is null.
     */
    private static long rows(Notification.Type type, String sender) {
        return SQLite.select().from(Notification.class).queryList().stream()
                .filter(n -> n.getType() == type && (sender == null || sender.equals(n.getSender()))).count();
    }

    private static void store(Notification.Type type, String sender) {
        Notification notification = new Notification(type);
        notification.setSender(sender);
        notification.save();
    }

    @Test
    public void viewedPagesClearTheirNotifications() {
        AppHarness.waitForWork("notification_work");
        store(Notification.Type.CHAT_MESSAGE, "2001");
        store(Notification.Type.CHAT_MESSAGE, "2002");
        store(Notification.Type.VISIT, "2001");
        store(Notification.Type.LIKE, "2002");
        WebActivity activity = launch();

        // A conversation page clears only that sender's chat messages: 2001's go and 2002's stays.
        pageFinished(activity, SITE + "/mobileindex.html#/messaging/conversation/2001");
        AppHarness.waitFor(() -> rows(Notification.Type.CHAT_MESSAGE, "2001") == 0);
        assertEquals(1, rows(Notification.Type.CHAT_MESSAGE, "2002"));

        // The visitors page clears visits from every sender but leaves likes.
        pageFinished(activity, SITE + "/mobileindex.html#/contacts/visitors");
        AppHarness.waitFor(() -> rows(Notification.Type.VISIT, null) == 0);
        assertEquals(1, rows(Notification.Type.LIKE, null));
    }

    @Test
    public void aNotificationTapIsTracked() {
        // This is the intent a notification tap would carry. The backend must then record
        // NOTIFICATION_CLICKED with source VISIT.
        Intent intent = Intents.getNotificationIntent(App.get(), SITE + "/mobileindex.html#/contacts/visitors",
                Notification.Category.VISIT);
        launch(intent);
        AppHarness.waitFor(() -> backend.tracked().stream().anyMatch(e ->
                "NOTIFICATION_CLICKED".equals(e.get("type").getAsString())
                        && "VISIT".equals(e.getAsJsonObject("parameters").get("source").getAsString())));
    }

    @Test
    public void pageEventsReachTheAnalyticsListener() {
        WebActivity activity = launch();
        // The bridge registered as HybridAppInterface takes JSON. A known event is logged once
        // under the GoogleAnalytics tag with its category, and an unknown one is not logged at
        // all.
        JSInterface bridge = (JSInterface) web(activity).getJavascriptInterface("HybridAppInterface");
        bridge.emit("{\"event\":\"REGISTRATION_COMPLETED\",\"plan\":\"free\"}");
        bridge.emit("{\"event\":\"NO_SUCH_EVENT\"}");
        long hits = ShadowLog.getLogsForTag("GoogleAnalytics").stream()
                .filter(log -> log.msg.contains("category=REGISTRATION_COMPLETED")).count();
        assertEquals(1, hits);
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().noneMatch(log -> log.msg.contains("NO_SUCH_EVENT")));
    }

    @Test
    public void thePhotoChooserHandsThePickedImagesToThePage() {
        WebActivity activity = launch();
        // Single-element arrays let the lambdas store results the test reads afterwards.
        Uri[][] received = new Uri[1][];
        boolean[] answered = new boolean[1];
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, uris -> {
            received[0] = uris;
            answered[0] = true;
        }, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 starts a picker. The result's ClipData carries two URIs, and both reach the page
        // in order.
        shadowOf(dialog).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Uri first = Uri.parse("content://media/picked/1");
        Uri second = Uri.parse("content://media/picked/2");
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("photos", first);
        clip.addItem(new ClipData.Item(second));
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        assertTrue(answered[0]);
        assertEquals(2, received[0].length);
        assertEquals(second, received[0][1]);

        answered[0] = false;
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, uris -> {
            received[0] = uris;
            answered[0] = true;
        }, null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.waitFor(() -> answered[0]);
        assertNull(received[0]);

        // Without a camera app the page gets its answer at once.
        shadowOf(App.get()).checkActivities(true);
        answered[0] = false;
        // received starts as an empty array, so the null seen afterwards must come from the
        // callback.
        received[0] = new Uri[0];
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, uris -> {
            received[0] = uris;
            answered[0] = true;
        }, null);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertTrue(answered[0]);
        assertNull(received[0]);
    }

    @Test
    public void aPremiumMemberWithAFailedRenewalIsTold() {
        // For clara, launching alone is enough to show the subscription_check_message dialog; no
        // page event is needed.
        AppHarness.logIn("clara@mail.example", "clara-secret");
        WebActivity activity = launch();
        String message = activity.getString(R.string.subscription_check_message);
        AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void theConversationsPageAsksForARatingAndSendsIt() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        WebActivity activity = launch();
        pageFinished(activity, SITE + "/mobileindex.html#/messaging/conversations");
        AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rating_bar) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.send_rating_btn).performClick();
        assertFalse(dialog.isShowing());
        AppHarness.waitFor(() -> backend.ratings("1001").contains(4));
    }

    /**
     * A minimal main-frame GET with a gesture and no redirect, enough for shouldOverrideUrlLoading
     * to read the URL.
     */
    private static WebResourceRequest request(Uri uri) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return uri;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
