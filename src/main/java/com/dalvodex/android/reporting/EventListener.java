/*
 * Callback receiving each reported event together with the details sent with it.
 */
package com.dalvodex.android.reporting;

public interface EventListener {
    void onEvent(Event event, EventContext ctx);
}
