package com.dalvodex.android.model.profile;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The logged-in member's account, as fetched from the backend and kept in the database.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class OwnAccount extends BaseModel {
    public static final String TABLE_NAME = "OwnAccount";

    @Expose
    private String id;
    @Expose
    private String nickname;
    @Expose
    private UserStatus status;
    @Expose
    private String branch;
    @Expose
    private String profilePhotoUrl;
    /** Premium-payment member: may open profiles and answers directly. */
    @Expose
    private boolean ppm;

    public String getContactNameOrId() {
        return nickname != null && !nickname.isEmpty() ? nickname : id;
    }
}
