package com.dalvodex.android.reporting;

import java.util.Map;

/**
 * The details that came with an event.
 */
public class EventContext {
    private final Map<String, Object> details;

    public EventContext(Map<String, Object> details) {
        this.details = details;
    }

    public Map<String, Object> getDetails() {
        return details;
    }
}
