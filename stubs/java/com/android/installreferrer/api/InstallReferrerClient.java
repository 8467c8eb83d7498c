/*
 * Stand-in for the Play Store install referrer API (its host, the Play Store, is not here). The
 * referrer the store would hand over is taken from the system property "install.referrer"; without
 * it the service answers SERVICE_UNAVAILABLE.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static final String REFERRER_PROPERTY = "install.referrer";

    private boolean ready;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = System.getProperty(REFERRER_PROPERTY) != null;
            listener.onInstallReferrerSetupFinished(ready ? InstallReferrerResponse.OK
                    : InstallReferrerResponse.SERVICE_UNAVAILABLE);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!ready) {
            throw new RemoteException("Not connected to the install referrer service");
        }
        return new ReferrerDetails(System.getProperty(REFERRER_PROPERTY));
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public @interface InstallReferrerResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
        int DEVELOPER_ERROR = 3;
    }
}
