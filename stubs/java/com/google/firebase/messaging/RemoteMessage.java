/*
 * Stand-in for Firebase Cloud Messaging (its host, the push service, is not here): one push
 * message, its sender under "from" and its data under every other key.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!"from".equals(key)) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }
}
