/*
 * Immutable holder for a notification channel's settings. Values are collected on the mutable
 * Builder and copied once into final fields by the private constructor, so later changes to the
 * Builder do not affect an instance already built.
 */
package com.dalvodex.android.notification;

/**
 * The settings of a notification channel, made with its Builder.
 */
public class NotificationSettings {
    private final String channelId;
    private final String channelName;
    private final String channelDescription;
    private final int channelImportance;
    private final boolean channelEnableVibrate;
    private final int channelLockScreenVisibility;

    /**
     * Private, so instances only come from Builder.build.
     */
    private NotificationSettings(Builder builder) {
        this.channelId = builder.channelId;
        this.channelName = builder.channelName;
        this.channelDescription = builder.channelDescription;
        this.channelImportance = builder.channelImportance;
        this.channelEnableVibrate = builder.channelEnableVibrate;
        this.channelLockScreenVisibility = builder.channelLockScreenVisibility;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public int getChannelImportance() {
        return channelImportance;
    }

    public boolean isChannelEnableVibrate() {
        return channelEnableVibrate;
    }

    public int getChannelLockScreenVisibility() {
        return channelLockScreenVisibility;
    }

    /**
     * Only the channel id is required, through the constructor; every with method returns the
     * Builder for chaining. A value never set keeps its Java default, null or 0, e.g. importance
     * stays 0 when withChannelImportance is not called.
     */
    public static class Builder {
        private final String channelId;
        private String channelName;
        private String channelDescription;
        private int channelImportance;
        private boolean channelEnableVibrate;
        private int channelLockScreenVisibility;

        public Builder(String channelId) {
            this.channelId = channelId;
        }

        public Builder withChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder withChannelDescription(String channelDescription) {
            this.channelDescription = channelDescription;
            return this;
        }

        public Builder withChannelImportance(int channelImportance) {
            this.channelImportance = channelImportance;
            return this;
        }

        public Builder withChannelLockScreenVisibility(int channelLockScreenVisibility) {
            this.channelLockScreenVisibility = channelLockScreenVisibility;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current values, so one Builder can
         * build several settings.
         */
        public NotificationSettings build() {
            return new NotificationSettings(this);
        }
    }
}
