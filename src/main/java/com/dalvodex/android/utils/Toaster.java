/*
 * Posts a long Toast through a Handler on the main looper, so callers on any thread work; it shows
 * with App's context.
 */
package com.dalvodex.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalvodex.android.App;

/**
 * Shows short messages from any thread.
 */
public class Toaster {
    private Toaster() {
    }

    public static void toast(String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show());
    }
}
