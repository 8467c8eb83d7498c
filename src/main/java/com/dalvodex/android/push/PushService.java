/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token marks the device as unregistered
 * and, for a logged-in user, starts the subscribe service again. Incoming data messages that are
 * recognized as notification bundles are parsed and, if notifiable, passed to NotificationService.
 */
package com.dalvodex.android.push;

import com.dalvodex.android.App;
import com.dalvodex.android.Intents;
import com.dalvodex.android.notification.Notification;
import com.dalvodex.android.notification.NotificationService;
import com.dalvodex.android.utils.InternalPrefs;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.insparx.android.logging.Logger;

import java.util.Map;

public class PushService extends FirebaseMessagingService {
    private static final String TAG = "PushService";

    @Override
    public void onNewToken(String token) {
        Logger.i(TAG, "onNewToken");
        // The flag is cleared for every new token, even when no user is logged in and no
        // subscription is started.
        InternalPrefs.setGcmRegistered(false);
        if (App.get().isLoggedIn()) {
            Intents.startSubscribeService(this);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map data = remoteMessage.getData();
        Logger.d(TAG, "onMessageReceived From " + from + "; data = " + Intents.dumpExtras(data));

        if (Notification.isNotificationBundle(data)) {
            handleNotificationBundle(data);
        }
    }

    private void handleNotificationBundle(Map data) {
        Notification bundleNotification = Notification.fromBundle(data);
        // fromBundle may return null; a null result is skipped, as are notifications that
        // isNotifiable rejects.
        if (bundleNotification != null && NotificationService.isNotifiable(bundleNotification)) {
            NotificationService.addNotification(this, bundleNotification);
        }
    }
}
