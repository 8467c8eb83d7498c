/*
 * Handles a dismissal broadcast by reading a category name from the intent and asking
 * NotificationService to remove that category's notifications.
 */
package com.dalvodex.android.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.insparx.android.logging.Logger;

public class NotificationDismissReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationDismissReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String categoryName = intent.getStringExtra(NotificationService.EXTRA_CATEGORY);
        Logger.d(TAG, "Notification dismissed for category: " + categoryName);
        if (categoryName != null) {
            // The extra must name a Category constant exactly, because valueOf throws for any
            // other string.
            NotificationService.removeNotifications(context, Notification.Category.valueOf(categoryName));
        }
    }

}
