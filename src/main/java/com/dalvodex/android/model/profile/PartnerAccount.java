/*
 * A partner's id and nickname as returned by the partner call.
 */
package com.dalvodex.android.model.profile;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class PartnerAccount {
    @Expose
    private String id;
    @Expose
    private String nickname;

    /**
     * A null or empty nickname falls back to the id.
     */
    public String getContactNameOrId() {
        return nickname != null && !nickname.isEmpty() ? nickname : id;
    }
}
