/*
 * Performs the login call and persists the tokens it returns. login runs the request synchronously
 * with execute, so it blocks its thread and must not run on the main thread. It writes to
 * InternalPrefs only after the response passes every check.
 */
package com.dalvodex.android.services;

import com.dalvodex.android.model.AuthResponse;
import com.dalvodex.android.model.AuthStatus;
import com.dalvodex.android.model.Brand;
import com.dalvodex.android.model.LoginRequest;
import com.dalvodex.android.resources.AuthResource;
import com.dalvodex.android.utils.InternalPrefs;
import com.insparx.android.logging.Logger;

import java.io.IOException;

public class AuthService {
    private static final String TAG = AuthService.class.getSimpleName();

    private final AuthResource authResource;

    public AuthService(AuthResource authResource) {
        this.authResource = authResource;
    }

    /**
     * Logs in with the backend. On success the login, access and refresh tokens are stored and true
     * is returned; a refused login or a network failure returns false.
     */
    public Boolean login(String username, String password, Brand brand) {
        try {
            // body is null for a non-2xx response, which the next check treats as a refusal.
            AuthStatus status = authResource.login(new LoginRequest(username, password, brand)).execute().body();
            // All three must hold: a parsed status, message OK and a token payload; if any one is
            // missing, false is returned before anything is stored.
            if (status == null || status.getMessage() != AuthStatus.Message.OK || status.getAuthResponse() == null) {
                Logger.i(TAG, "login refused: " + (status != null ? status.getMessage() : null));
                return false;
            }
            AuthResponse auth = status.getAuthResponse();
            InternalPrefs.setLoginToken(auth.getLoginToken());
            InternalPrefs.setAccessToken(auth.getAccessToken());
            InternalPrefs.setAccessTokenExpiresIn(auth.getAccessTokenExpiresIn());
            InternalPrefs.setRefreshToken(auth.getRefreshToken());
            InternalPrefs.setRefreshTokenExpiresIn(auth.getRefreshTokenExpiresIn());
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "login failed", e);
            return false;
        }
    }
}
