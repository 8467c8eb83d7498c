/*
 * Holds the backend's subscription status answer, as Gson reads it.
 */
package com.dalvodex.android.model.payment;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class SubscriptionStatusResponse {
    @Expose
    private SubscriptionStatus status;
}
