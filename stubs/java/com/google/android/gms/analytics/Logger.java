/*
 * Stand-in for Google Analytics (an analytics service, not here): hits are logged.
 */
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {
    private int logLevel = Log.INFO;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    void log(String message) {
        Log.println(Math.max(logLevel, Log.INFO), "GoogleAnalytics", message);
    }
}
