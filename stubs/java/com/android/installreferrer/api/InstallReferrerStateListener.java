/*
 * Stand-in for the Play Store install referrer API (its host, the Play Store, is not here). The
 * referrer the store would hand over is taken from the system property "install.referrer"; without
 * it the service answers SERVICE_UNAVAILABLE.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
