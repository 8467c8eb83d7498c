/*
 * Static helpers that read the default locale's country and language codes, run emulator detection
 * and build the app's user-agent string. checkEmulatorState passes the detector's result to
 * InternalPrefs. InternalPrefs.getCountryCode and getLanguageCode fall back to the locale readers
 * here when no branch codes are stored.
 */
package com.dalvodex.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.framgia.android.emulator.EmulatorDetector;
import com.insparx.android.logging.Logger;

import java.util.Locale;

public class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getSimpleName();

    /**
     * Fallback WebView version, used when the WebView package cannot be found and always used by
     * the no-argument getUserAgent.
     */
    private static String DEFAULT_WEB_VIEW_VERSION = "111.0.5563.115";

    public DeviceUtils() {
    }

    public static String getDeviceCountryCode() {
        // Country part of the default locale, e.g. "US" for en_US. It is an empty string when the
        // locale has no region.
        String detected = Locale.getDefault().getCountry();
        Logger.i(TAG, "detected language: " + detected);
        return detected;
    }

    public static String getDeviceLanguageCode() {
        String detected = Locale.getDefault().getLanguage();
        Logger.i(TAG, "detected language: " + detected);
        return detected;
    }

    public static void checkEmulatorState(Context context) {
        // Adds "com.bluestacks" to the packages the detector checks and hands its boolean result
        // to InternalPrefs.setEmulatorState, which stores it under the isEmulator key.
        EmulatorDetector.with(context)
                .addPackageName("com.bluestacks")
                .setDebug(false)
                .detect(InternalPrefs::setEmulatorState);
    }

    /**
     * For Android "14", brand "google" and WebView "120.0.1", this gives
     * "InsparxDorreDex/8.3.0(Linux; Android 14; google) Mobile Chrome/120.0.1". If the
     * WebView package is missing, the default version is used.
     */
    public static String getUserAgent(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.google.android.webview", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String webViewVersion = packageInfo == null ? DEFAULT_WEB_VIEW_VERSION : packageInfo.versionName;

        return String.format("InsparxDorreDex/8.3.0(Linux; Android %s; %s) Mobile Chrome/%s",
                Build.VERSION.RELEASE, Build.BRAND, webViewVersion);
    }

    /**
     * Same format as the Context version but without a package lookup, so it needs no Context. The
     * Chrome part is always the fallback version.
     */
    public static String getUserAgent() {
        String webViewVersion = DEFAULT_WEB_VIEW_VERSION;

        return String.format("InsparxDorreDex/8.3.0(Linux; Android %s; %s) Mobile Chrome/%s",
                Build.VERSION.RELEASE, Build.BRAND, webViewVersion);
    }
}
