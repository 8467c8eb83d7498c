/*
 * Body of the login call; the all-args constructor takes username, password and brand in that
 * order, as AuthService passes them.
 */
package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LoginRequest {
    @Expose
    private String username;
    @Expose
    private String password;
    @Expose
    private Brand brand;
}
