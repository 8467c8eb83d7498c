/*
 * Holds a product id, payment type, two prices and a currency, which Gson writes under the
 * snake_case keys set by @SerializedName. Prices are boxed Float, so they can be null.
 */
package com.dalvodex.android.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class InAppInitPaymentRequest {
    @SerializedName("product_id")
    @Expose
    private String productId;

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    @SerializedName("initial_price")
    @Expose
    private Float initialPrice;

    @SerializedName("prolongation_price")
    @Expose
    private Float prolongationPrice;

    @SerializedName("currency")
    @Expose
    private String currency;
}
