/*
 * Tokens from a successful login; AuthService stores all five fields in InternalPrefs, each expiry
 * next to its token.
 */
package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class AuthResponse {
    @Expose
    private String loginToken;
    @Expose
    private String accessToken;
    @Expose
    private String refreshToken;
    /** Milliseconds until the access token expires. */
    @Expose
    private long accessTokenExpiresIn;
    @Expose
    private long refreshTokenExpiresIn;
}
