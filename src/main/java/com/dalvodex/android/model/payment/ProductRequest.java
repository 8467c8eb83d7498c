/*
 * @Data gives a constructor taking only the final paymentType; opaVersion is set through its
 * setter.
 */
package com.dalvodex.android.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ProductRequest {
    @SerializedName("payment_type")
    @Expose
    private final String paymentType;

    @SerializedName("opa_version")
    @Expose
    private String opaVersion;
}
