/*
 * Retrofit interface for login: posts a LoginRequest and returns the AuthStatus that AuthService
 * checks.
 */
package com.dalvodex.android.resources;

import com.dalvodex.android.model.AuthStatus;
import com.dalvodex.android.model.LoginRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthResource {
    @POST("/api/v1/auth/login")
    Call<AuthStatus> login(@Body LoginRequest request);
}
