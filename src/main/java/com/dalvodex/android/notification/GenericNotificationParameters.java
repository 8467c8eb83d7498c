/*
 * Immutable holder for three generic notification values: a behavior event string, a
 * GenericNotificationAction and an action value string. Each is set once in the constructor and
 * read through getters.
 */
package com.dalvodex.android.notification;

public class GenericNotificationParameters {

    private final String behaviorEvent;
    private final GenericNotificationAction action;
    private final String actionValue;

    public GenericNotificationParameters(String behaviorEvent, GenericNotificationAction action, String actionValue) {
        this.behaviorEvent = behaviorEvent;
        this.action = action;
        this.actionValue = actionValue;
    }

    public String getBehaviorEvent() {
        return behaviorEvent;
    }

    public GenericNotificationAction getAction() {
        return action;
    }

    public String getActionValue() {
        return actionValue;
    }

}
