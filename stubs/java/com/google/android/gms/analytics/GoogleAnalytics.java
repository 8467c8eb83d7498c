/*
 * Stand-in for Google Analytics (an analytics service, not here): hits are logged.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId, logger);
    }

    /**
     * Does nothing here; Google Analytics sends a screen hit per activity.
     */
    public void enableAutoActivityReports(Application application) {
    }

    public Logger getLogger() {
        return logger;
    }
}
