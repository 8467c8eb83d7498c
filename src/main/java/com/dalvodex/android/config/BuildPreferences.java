/*
 * Keeps the API host, environment name and custom-host flag in a private SharedPreferences file.
 * The setters are package-private, so only classes in this package, such as the config screen,
 * write them. The getters fall back to a default host, "LIVE" and false when nothing is stored.
 */
package com.dalvodex.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class BuildPreferences {

    /**
     * Only static helpers are offered, so the class cannot be instantiated.
     */
    private BuildPreferences() {}

    public static final String PREF_NAME = "buildPreferences";
    public static final String API_URL = "apiUrl";
    public static final String ENVIRONMENT = "environment";
    public static final String CUSTOM_HOST = "customHost";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getApiHost(Context context) {
        return getPreferences(context).getString(API_URL, "https://www.app.example");
    }

    public static boolean isCustomHost(Context context) {
        return getPreferences(context).getBoolean(CUSTOM_HOST, false);
    }

    public static String getEnvironment(Context context) {
        return getPreferences(context).getString(ENVIRONMENT, "LIVE");
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory value at once, so the getters
     * see the new value immediately. Each setter makes its own separate edit.
     */
    static void setApiHost(Context context, @NonNull String apiHost) {
        getPreferences(context).edit().putString(API_URL, apiHost).apply();
    }

    static void setEnvironment(Context context, @NonNull String environment) {
        getPreferences(context).edit().putString(ENVIRONMENT, environment).apply();
    }

    static void setCustomHost(Context context, boolean isCustomHost) {
        getPreferences(context).edit().putBoolean(CUSTOM_HOST, isCustomHost).apply();
    }
}
