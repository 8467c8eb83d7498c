package com.dalvodex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.dalvodex.android.model.payment.SubscriptionStatus;
import com.dalvodex.android.services.PurchaseService;
import com.insparx.android.logging.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the backend for the premium member's Play subscription status, off the main thread, and
 * tells the member when a failed payment needs fixing.
 */
public class SubscriptionChecker {
    private static final String TAG = SubscriptionChecker.class.getSimpleName();

    private final PurchaseService purchaseService;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public SubscriptionChecker(PurchaseService purchaseService) {
        this.purchaseService = purchaseService;
    }

    /** Only premium members hold a subscription, so nothing is asked for the others. */
    public void checkSubscription(Activity activity, boolean isPremium) {
        if (!isPremium) {
            return;
        }
        executor.execute(() -> {
            SubscriptionStatus status = purchaseService.getSubscriptionStatus();
            Logger.d(TAG, "subscription status: " + status);
            if (status != null && status.needsAction()) {
                main.post(() -> {
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.subscription_check_title)
                                .setMessage(R.string.subscription_check_message)
                                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                .show();
                    }
                });
            }
        });
    }
}
