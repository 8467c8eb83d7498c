package com.dalvodex.android.notification;

/**
 * What a notification with generic parameters does when tapped. URL opens its action value; any
 * other action just opens the app.
 */
public enum GenericNotificationAction {
    URL,
    OPEN_APP
}
