/*
 * Gson-mapped auth result holding a Message status and an AuthResponse. Lombok @Data adds
 * accessors, equals, hashCode and toString.
 */
package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class AuthStatus {
    public static enum Message {
        OK,
        ACCESS_DENIED,
        ACCESS_TOKEN_EXPIRED
    }

    public static enum Token {
        ACCESS_TOKEN,
        ACCESS_DENIED,
        ACCESS_TOKEN_EXPIRED
    }

    @Expose
    private Message message;

    @Expose
    public AuthResponse authResponse;
}
