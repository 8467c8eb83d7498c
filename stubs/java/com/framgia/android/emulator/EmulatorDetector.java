/*
 * Stand-in for the framgia emulator detector (not served): checks the Build fields and the
 * installed packages that emulators are known by, and reports the result to the listener.
 */
package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmulatorDetector {
    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private final Context context;
    private final List<String> packages = new ArrayList<>(Arrays.asList(
            "com.google.android.launcher.layouts.genymotion", "com.bluestacks", "com.bignox.app",
            "com.vphone.launcher", "com.microvirt.tools"));
    private boolean debug;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context.getApplicationContext());
    }

    public EmulatorDetector addPackageName(String packageName) {
        packages.add(packageName);
        return this;
    }

    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Runs on the caller's thread and calls the listener before returning, with no null check; the
     * library runs the check on a new thread instead.
     */
    public void detect(OnEmulatorDetectorListener listener) {
        boolean emulator = checkBuild() || checkPackages();
        if (debug) {
            Log.d("EmulatorDetector", "emulator: " + emulator);
        }
        listener.onResult(emulator);
    }

    private static boolean checkBuild() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    private boolean checkPackages() {
        PackageManager pm = context.getPackageManager();
        for (String name : packages) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return false;
    }
}
