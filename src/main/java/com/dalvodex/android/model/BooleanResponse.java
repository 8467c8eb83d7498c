/*
 * Single-value answer of the device update call; the boxed value is null when absent.
 */
package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class BooleanResponse {
    @Expose
    private Boolean value;
}
