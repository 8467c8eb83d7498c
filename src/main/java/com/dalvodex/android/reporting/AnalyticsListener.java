/*
 * Sends hits to Google Analytics through one Tracker that the constructor builds. The constructor
 * also turns on automatic activity screen reporting and uncaught-exception reporting. The report
 * methods send screen views, events and timings directly. onEvent turns each EventListener
 * callback into an event hit.
 */
package com.dalvodex.android.reporting;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsListener implements EventListener {

    private Tracker tracker;
    private GoogleAnalytics analytics;

    public AnalyticsListener(Application application) {
        // The shared GoogleAnalytics instance takes the application context.
        // enableAutoActivityReports below needs the Application itself so it can follow activity
        // lifecycles.
        analytics = GoogleAnalytics.getInstance(application.getApplicationContext());
        tracker = analytics.newTracker("UA-00000000-0");
        tracker.enableAutoActivityTracking(true);
        tracker.enableExceptionReporting(true);
        // The session timeout is in seconds, so 300 ends a session after five idle minutes.
        tracker.setSessionTimeout(300);
        analytics.enableAutoActivityReports(application);
    }

    public void setLogLevel(int logLevel) {
        analytics.getLogger().setLogLevel(logLevel);
    }

    public void reportScreenView(String name) {
        // The screen name stays set on the tracker, so later hits from this tracker carry it until
        // another call changes it.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public void reportEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public void reportEvent(String category, String action, long value, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    public void reportTiming(String category, String name, long value, String label) {
        tracker.send(new HitBuilders.TimingBuilder()
                .setCategory(category)
                .setVariable(name)
                .setValue(value)
                .setLabel(label)
                .build());
    }

    @Override
    public void onEvent(Event event, EventContext ctx) {
        // The event's enum name becomes both the category and the action, and no label or value is
        // attached.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(event.name())
                .setAction(event.name())
                .build());
    }
}
