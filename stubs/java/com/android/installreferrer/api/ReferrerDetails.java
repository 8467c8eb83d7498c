/*
 * Stand-in for the Play Store install referrer API (its host, the Play Store, is not here). The
 * referrer the store would hand over is taken from the system property "install.referrer"; without
 * it the service answers SERVICE_UNAVAILABLE.
 */
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
