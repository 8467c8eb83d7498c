/*
 * Builds a notification channel from the values in a NotificationSettings object, registers it
 * with the system NotificationManager, and returns the channel id for posting notifications to it.
 * NotificationChannel exists only from API level 26, so callers must run on Android 8.0 or later.
 */
package com.dalvodex.android.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.dalvodex.android.notification.NotificationSettings;

public class Notifications {
    public static String createNotificationChannel(Context context, NotificationSettings settings) {
        String channelId = settings.getChannelId();
        CharSequence channelName = settings.getChannelName();
        String channelDescription = settings.getChannelDescription();
        int channelImportance = settings.getChannelImportance();
        boolean channelEnableVibrate = settings.isChannelEnableVibrate();
        int channelLockScreenVisibility = settings.getChannelLockScreenVisibility();

        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, channelName, channelImportance);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.enableVibration(channelEnableVibrate);
        notificationChannel.setLockscreenVisibility(channelLockScreenVisibility);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering an id that already exists does not recreate the channel: the system keeps
        // the existing channel's importance and vibration settings.
        mNotificationManager.createNotificationChannel(notificationChannel);

        return channelId;
    }
}
