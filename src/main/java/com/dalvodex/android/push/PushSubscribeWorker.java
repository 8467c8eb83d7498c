/*
 * Runs as a background WorkManager job that registers the device for push. It waits for the
 * current FCM token, sends it to the server through the injected DeviceService, records the result
 * in InternalPrefs and subscribes to the fixed topics. DeviceService is injected in the
 * constructor, so it is set before doWork runs.
 */
package com.dalvodex.android.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalvodex.android.App;
import com.dalvodex.android.services.DeviceService;
import com.dalvodex.android.utils.InternalPrefs;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.insparx.android.logging.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PushSubscribeWorker extends Worker {
    private static final String TAG = "PushSubscribeWorker";
    private static final String[] TOPICS = {"global"};

    @Inject
    DeviceService deviceService;

    public PushSubscribeWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        App.get().getApplicationComponent().inject(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.d(TAG, "Device registration started (doWork)");
        try {
            // Locks on the TAG string constant, a single object shared by every instance, so
            // overlapping runs of this worker register one at a time.
            synchronized (TAG) {
                // Waits up to 30 seconds for the FCM token.
                String token = Tasks.await(FirebaseMessaging.getInstance().getToken(), 30, TimeUnit.SECONDS);
                Logger.d(TAG, "FCM Token obtained: " + (token != null ? "YES" : "NULL"));

                boolean success = sendRegistrationToServer(token);
                // A false server result is stored but still ends in Result.success; only
                // exceptions, such as a token wait that times out, lead to a retry.
                InternalPrefs.setGcmRegistered(success);
                Logger.d(TAG, "Device registration finished. Success: " + success);

                subscribeTopics();
            }
            return Result.success();
        } catch (Exception e) {
            Logger.e(TAG, "Device registration FAILED with exception: ", e);
            return Result.retry();
        }
    }

    private boolean sendRegistrationToServer(String registrationToken) {
        Logger.d(TAG, "sendRegistrationToServer");
        return deviceService.updateGcmToken(registrationToken);
    }

    /**
     * Subscribe to the topics defined by the TOPICS constant.
     */
    private void subscribeTopics() throws IOException {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

}
