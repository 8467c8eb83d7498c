/*
 * Body of the partner call: which partner, and whether the full profile is wanted.
 */
package com.dalvodex.android.model.profile;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class PartnerAccountParams {
    @Expose
    private String partnerId;
    @Expose
    private boolean fullProfile;
}
