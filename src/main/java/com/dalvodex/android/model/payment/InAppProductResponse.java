/*
 * The backend's list of products; products stays null when the key is missing.
 */
package com.dalvodex.android.model.payment;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;

@Data
public class InAppProductResponse {
    @Expose
    private List<InAppProduct> products;
}
