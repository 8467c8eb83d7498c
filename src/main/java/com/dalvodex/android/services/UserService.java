/*
 * Keeps the signed-in user's identity in two places. The default PreferencesHelper holds the user
 * id, premium flag, nickname and profile picture, and a DBFlow table holds the full OwnAccount.
 * account() fetches the account from the server and refreshes both stores. getOwnAccount reads the
 * local row keyed by the stored user id and falls back to account() when none is found. The static
 * getters read only preferences, so they reflect the last successful fetch until clearUserData or
 * reset changes them.
 */
package com.dalvodex.android.services;

import com.dalvodex.android.model.RatingOverlayResponse;
import com.dalvodex.android.model.RatingOverlaySubmission;
import com.dalvodex.android.model.profile.OwnAccount;
import com.dalvodex.android.model.profile.OwnAccount_Table;
import com.dalvodex.android.model.profile.PartnerAccount;
import com.dalvodex.android.model.profile.PartnerAccountParams;
import com.dalvodex.android.model.profile.UserStatus;
import com.dalvodex.android.resources.UserResource;
import com.dalvodex.android.utils.PreferencesHelper;
import com.insparx.android.logging.Logger;
import com.insparx.android.util.TextUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;

import retrofit2.Response;

public class UserService {
    private static final String TAG = UserService.class.getSimpleName();

    private final UserResource userResource;

    /**
     * Preference keys written by account() and clearUserData() and read by the static getters.
     */
    private static final String PREF_PREMIUM = "premium";
    private static final String PREF_NICKNAME = "nickname";
    private static final String PREF_PROFILE_PIC = "profilePic";
    private static final String PREF_USER_ID = "userId";

    public UserService(UserResource userResource) {
        this.userResource = userResource;
    }

    public static PreferencesHelper getPreferences() {
        return PreferencesHelper.getDefaultPreferences();
    }

    public static boolean isPremium() {
        // Returns false until an account fetch has stored the flag.
        return getPreferences().getBoolean(PREF_PREMIUM, false);
    }

    public static boolean isNonPremium() {
        return !isPremium();
    }

    public void reset() {
        // Clears every key in the default preferences, not just the four user keys; clearUserData
        // is the narrower reset.
        getPreferences().clear();
    }

    public static String getNickname() {
        // Falls back to the literal "Nickname" when no nickname is stored.
        return getPreferences().getString(PREF_NICKNAME, "Nickname");
    }

    public static String getProfileImage() {
        return getPreferences().getString(PREF_PROFILE_PIC, "");
    }

    public static String getUserId() {
        return getPreferences().getString(PREF_USER_ID, "");
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-blank stored user id, which is a local check with no network call.
        return !TextUtils.isBlank(getUserId());
    }

    public OwnAccount getOwnAccount() {
        return getOwnAccount(false);
    }

    /**
     * Local lookup only: returns null when no row matches the stored id, and no fetch follows.
     */
    public OwnAccount getStoredAccount() {
        return SQLite.select()
                .from(OwnAccount.class)
                .where(OwnAccount_Table.id.is(getUserId())).querySingle();
    }

    public OwnAccount getOwnAccount(boolean fetchMandatory) {
        OwnAccount ownAccount = null;

        // With fetchMandatory true the database is skipped and the server is always asked.
        if (!fetchMandatory) {
            ownAccount = SQLite.select()
                    .from(OwnAccount.class)
                    .where(OwnAccount_Table.id.is(getUserId())).querySingle();
        }
        // A missing row also triggers a fetch, so getOwnAccount(false) reaches the network on
        // first use and whenever the row is gone.
        if (ownAccount == null) {
            return account();
        } else
            return ownAccount;
    }

    public OwnAccount account() {
        try {
            Response<OwnAccount> response = userResource.account().execute();
            OwnAccount ownAccount = response.body();
            if (ownAccount != null) {
                // The row is saved under the account's id, and the same id is stored as
                // PREF_USER_ID next, so later local lookups find this row.
                ownAccount.save();
                getPreferences().putString(PREF_USER_ID, ownAccount.getId());
                // Premium is true only when the status equals UserStatus.PREMIUM; any other status
                // stores false.
                getPreferences().putBoolean(PREF_PREMIUM, ownAccount.getStatus() == UserStatus.PREMIUM);
                getPreferences().putString(PREF_NICKNAME, ownAccount.getContactNameOrId());
                getPreferences().putString(PREF_PROFILE_PIC, ownAccount.getProfilePhotoUrl());
            }
            // A reply without a body returns null and leaves the stored row and preferences
            // unchanged.
            return ownAccount;
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        return null;
    }

    public PartnerAccount getPartnerAccount(String partnerId) {
        Response<PartnerAccount> response;
        try {
            PartnerAccountParams fetchPartnerParams = new PartnerAccountParams();
            fetchPartnerParams.setPartnerId(partnerId);
            // Always requests the full partner profile.
            fetchPartnerParams.setFullProfile(true);
            response = userResource.partner(fetchPartnerParams).execute();
            return response.body();
        } catch (IOException e) {
            Logger.e(TAG, "", e);
        }
        return null;
    }

    public boolean showRatingOverlay() {
        RatingOverlayResponse response;
        try {
            response = userResource.showRatingOverlay().execute().body();
            // A reply without a body throws when isSuccess is called; the catch below turns that,
            // like any other failure, into false.
            return response.isSuccess();
        } catch (Exception e) {
            Logger.e(TAG, "Failed getting showRatingOverlay", e);
        }
        return false;
    }

    public void submitOverlayRating(int rating) {
        try {
            // The reply is ignored, and failures are only logged.
            userResource.ratingOverlaySubmitted(new RatingOverlaySubmission(rating)).execute();
        } catch (Exception e) {
            Logger.e(TAG, "Failed submit rating overlay", e);
        }
    }

    public static void clearUserData() {
        // Resets only the four user keys; the OwnAccount row in the database is left in place.
        getPreferences().putString(PREF_USER_ID, null);
        getPreferences().putBoolean(PREF_PREMIUM, false);
        getPreferences().putString(PREF_NICKNAME, null);
        getPreferences().putString(PREF_PROFILE_PIC, null);
    }
}
