/*
 * One product from the backend; Gson reads the JSON key product_id into productId.
 */
package com.dalvodex.android.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class InAppProduct {
    @SerializedName("product_id")
    @Expose
    private String productId;
}
