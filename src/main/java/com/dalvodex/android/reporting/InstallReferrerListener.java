/*
 * Reads the Play install referrer once per instance. The constructor opens an asynchronous
 * connection to the Install Referrer service. The setup callback then fetches the referrer, stores
 * selected tracking parameters and an install marker in InternalPrefs, and closes the connection.
 * When the service returns no details, a Firebase "install_referrer" event with "na" is logged
 * instead. The disconnect callback shares the attempts counter and retries a dropped connection a
 * limited number of times. Only the cid, affid and visid keys of the referrer query string are
 * kept.
 */
package com.dalvodex.android.reporting;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.dalvodex.android.utils.InternalPrefs;
import com.google.common.base.Strings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.insparx.android.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class InstallReferrerListener implements InstallReferrerStateListener {
    private static final String TAG = InstallReferrerListener.class.getSimpleName();
    public static final String REFERRER_NA = "na"; //referrer not available

    private static final String CID = "cid";
    private static final String AFFID = "affid";
    private static final String VISID = "visid";

    /**
     * Package-private, so both callbacks and other classes in the package use the same client.
     */
    InstallReferrerClient mReferrerClient;
    private FirebaseAnalytics mFirebaseAnalytics; //For Firebase referrer

    /**
     * Counts reconnects made from onInstallReferrerServiceDisconnected. It is never reset, so the
     * limit covers the lifetime of the instance.
     */
    private int attempts = 0;

    public InstallReferrerListener(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        Logger.d(TAG, "\n1. onCreate.isReady == " + mReferrerClient.isReady());
        // The result arrives later in onInstallReferrerSetupFinished or
        // onInstallReferrerServiceDisconnected, so the isReady logged right after this may still
        // be false.
        mReferrerClient.startConnection(this);
        Logger.d(TAG, "\nstartConnection");
        Logger.d(TAG, "\n2. onCreate.isReady == " + mReferrerClient.isReady());
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Logger.d(TAG, "\nonInstallReferrerSetupFinished");


        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established
                Logger.d(TAG, "\nonInstallReferrerSetupFinished. InstallReferrer conneceted. Success");
                Logger.d(TAG, "\nisReady == " + mReferrerClient.isReady());

                try {
                    ReferrerDetails installReferrerDetails = mReferrerClient.getInstallReferrer();

                    if (installReferrerDetails == null) {
                        Logger.d(TAG, "\ninstallReferrerDetails == NULL");
                    }
                    // Falls back to "na" when no details came back. A null referrer string inside
                    // non-null details is replaced with "na" below before it is stored.
                    String currentReferrer = installReferrerDetails != null ? installReferrerDetails.getInstallReferrer() : REFERRER_NA;

                    if (installReferrerDetails != null) {
                        Logger.d(TAG, "\ngetInstallReferrer = " + installReferrerDetails.getInstallReferrer());

                        // An "na" referrer has no '=', so extractParameters returns an empty map
                        // and nothing is stored. storeInstallationCall still records the install
                        // marker.
                        storeTrackingParameters(currentReferrer != null ? currentReferrer : REFERRER_NA);
                        storeInstallationCall();
                    } else {
                        // Only this branch logs the Firebase event; a successful read sends
                        // nothing to Firebase.
                        logInstallReferrer(REFERRER_NA);
                    }
                } catch (RemoteException e) {
                    // A RemoteException skips the storing and the install marker, but the
                    // connection is still closed after the switch.
                    Logger.d(TAG, "\nonInstallReferrerSetupFinished. exception: " + e.getMessage());

                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app
                Logger.d(TAG, "\nonInstallReferrerSetupFinished. Install Referrer API not supported by the installed Play Store app.");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established
                Logger.d(TAG, "\nonInstallReferrerSetupFinished. Could not initiate connection to the Install Referrer service.");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                Logger.d(TAG, "\nonInstallReferrerSetupFinished. Play Store service is not connected now - potentially transient state");
                break;
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                // General errors caused by incorrect usage
                Logger.d(TAG, "\nonInstallReferrerSetupFinished. General errors caused by incorrect usage.");
                break;
            default:
                Logger.d(TAG, "\nonInstallReferrerSetupFinished. responseCode not found. code = " + responseCode);
        }

        // Runs after every response code, error codes included, so one setup result always ends
        // the connection and this instance does not read the referrer again.
        mReferrerClient.endConnection();
        Logger.d(TAG, "\nendConnection, isReady = " + mReferrerClient.isReady());


    }

    private void logInstallReferrer(String referrer) {
        Bundle bundle = new Bundle();
        bundle.putString("referrer", referrer);
        mFirebaseAnalytics.logEvent("install_referrer", bundle);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Logger.d(TAG, "\nonInstallReferrerServiceDisconnected. attemptCount = " + attempts);
        Logger.d(TAG, "\nisReady == " + mReferrerClient.isReady());

        // Retry the connection up to three times, then give up.

        if (attempts < 3) {
            // attempts starts at 0, so the first three disconnects each restart the connection,
            // leaving attempts at 1, 2 and 3. The fourth disconnect finds 3 and ends the
            // connection.
            attempts++;
            Logger.d(TAG, "\nonInstallReferrerServiceDisconnected. RE-startConnection");
            mReferrerClient.startConnection(this);
        } else {
            Logger.d(TAG, "\nonInstallReferrerServiceDisconnected. endConnection");
            mReferrerClient.endConnection();
        }
    }

    private void storeInstallationCall() {
        // Writes the fixed string "8.3.0" as the install event. It is only reached after referrer
        // details were received.
        InternalPrefs.setInstallEvent("8.3.0");
    }


    /**
     * A null or empty referrer is skipped. Each of the three keys is written only when present, so
     * stored values for absent keys stay unchanged. For example, "cid=12&x=1" sets only cid, to
     * "12".
     */
    private void storeTrackingParameters(String referrer) {
        if (!Strings.isNullOrEmpty(referrer)) {
            Map<String, String> referrerParams = extractParameters(referrer);
            Logger.i(TAG, "extracted referrer params: " + referrerParams);
            if (referrerParams != null && referrerParams.size() > 0) {
                String cid = referrerParams.get(CID);
                if (cid != null) {
                    InternalPrefs.setCid(cid);
                }
                String affid = referrerParams.get(AFFID);
                if (affid != null) {
                    InternalPrefs.setAffid(affid);
                }
                String visid = referrerParams.get(VISID);
                if (visid != null) {
                    InternalPrefs.setVisid(visid);
                }
            }
        }
    }

    /**
     * Turns "cid=12&affid=7" into {cid=12, affid=7}, decoding each key and value after the split.
     * Pairs without exactly one '=', such as "a=b=c" or "flag", are dropped, and a repeated key
     * keeps its last value.
     */
    private Map<String, String> extractParameters(String referrer) {
        try {
            Map<String, String> params = new HashMap<>();
            String[] pairs = referrer.split("&");
            for (String param : pairs) {
                String[] values = param.split("=");
                if (values.length == 2) {
                    try {
                        params.put(URLDecoder.decode(values[0], "UTF-8"), URLDecoder.decode(values[1], "UTF-8"));
                    } catch (IllegalArgumentException e) {
                        // A malformed escape drops only its own pair.
                    }
                }
            }
            // The map is empty when no pair has exactly one '='. Null comes back only if UTF-8 is
            // reported as unsupported.
            return params;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
