/*
 * Stand-in for the maker's utility library (com.insparx.android, not served).
 */
package com.insparx.android.util;

import android.content.Intent;
import android.os.Bundle;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** The intent's action, data and extras as one line, for logs. */
    public static String dumpIntent(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("Intent{action=").append(intent.getAction())
                .append(", data=").append(intent.getData()).append(", extras={");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                out.append(key).append('=').append(extras.get(key)).append(", ");
            }
        }
        return out.append("}}").toString();
    }
}
