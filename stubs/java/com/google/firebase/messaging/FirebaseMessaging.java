/*
 * Stand-in for Firebase Cloud Messaging (its host, the push service, is not here): the device's
 * push token is made once and kept in the app's preferences, and so are the subscribed topics.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_messaging", 0);
    }

    public synchronized Task<String> getToken() {
        String token = store().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store().edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(store().getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        store().edit().putStringSet("topics", topics).commit();
        Log.i(TAG, "subscribed to topic " + topic);
        return Tasks.forResult(null);
    }
}
