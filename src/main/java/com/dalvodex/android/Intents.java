package com.dalvodex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalvodex.android.notification.Notification;
import com.dalvodex.android.push.PushSubscribeWorker;
import com.dalvodex.android.ui.activities.CongratulationActivity;
import com.dalvodex.android.ui.activities.LegalDataActivity;
import com.dalvodex.android.ui.activities.PurchaseActivity;
import com.dalvodex.android.web.WebActivity;
import com.insparx.android.util.IntentUtils;

import java.util.Map;

/**
 * The app's navigation: every screen and background job is started from here.
 */
public final class Intents {
    public static final String EXTRA_LEGAL_URL = "legalUrl";

    private Intents() {
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent webView(Context context) {
        return new Intent(context, WebActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** The web view on its own start page. */
    public static void startWebView(Context context) {
        start(context, webView(context));
    }

    /** The web view on the given page. */
    public static void startWebViewWithUrl(Context context, String url) {
        start(context, webView(context).putExtra(WebActivity.EXTRA_HOSTNAME, url));
    }

    /**
     * What a notification opens: the web view on the url, flagged with the category. The url as data
     * and the category keep each page's and category's PendingIntent apart.
     */
    public static Intent getNotificationIntent(Context context, String url, Notification.Category category) {
        return webView(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse(url))
                .addCategory(category.name())
                .putExtra(WebActivity.EXTRA_HOSTNAME, url)
                .putExtra(WebActivity.EXTRA_FROM_NOTIFICATION, true)
                .putExtra(WebActivity.EXTRA_NOTIFICATION_CATEGORY, category.name());
    }

    public static void startLegalDataActivity(Context context, String url) {
        start(context, new Intent(context, LegalDataActivity.class).putExtra(EXTRA_LEGAL_URL, url));
    }

    public static void startPurchaseActivity(Context context) {
        start(context, new Intent(context, PurchaseActivity.class));
    }

    public static void startCongratulationActivity(Context context) {
        start(context, new Intent(context, CongratulationActivity.class));
    }

    /** Opens the link outside the app, in the browser or the app that handles it. */
    public static void loadExternalPage(Context context, Uri uri) {
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Registers the device for push: one PushSubscribeWorker run, replacing one still waiting. */
    public static void startSubscribeService(Context context) {
        WorkManager.getInstance(context).enqueueUniqueWork("push_subscribe", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(PushSubscribeWorker.class).build());
    }

    public static String dumpIntent(Intent intent) {
        return IntentUtils.dumpIntent(intent);
    }

    public static String dumpExtras(Map<?, ?> extras) {
        return String.valueOf(extras);
    }
}
