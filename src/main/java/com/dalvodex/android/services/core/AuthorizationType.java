package com.dalvodex.android.services.core;

/**
 * BASIC calls carry the app's basic token only; USER calls also carry the member's access token.
 */
public enum AuthorizationType {
    BASIC,
    USER
}
