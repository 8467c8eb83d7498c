package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class RatingOverlayResponse {
    /** True when the rating overlay is to be shown. */
    @Expose
    private boolean success;
}
