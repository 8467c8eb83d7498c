/*
 * The kinds of event a BigqueryEvent can carry in its type field.
 */
package com.dalvodex.android.bigquery;

public enum BigdataEventType {
    NOTIFICATION_RECEIVED,
    NOTIFICATION_CLICKED,
    PAYMENT_IN_APP_FAILED
}
