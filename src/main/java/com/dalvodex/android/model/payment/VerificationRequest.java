/*
 * Holds product, transaction, receipt, price and currency data for Gson. Most fields are written
 * under their own snake_case names. Only paymentProgressToken is renamed, to
 * payment_progress_token. Lombok @Data adds accessors.
 */
package com.dalvodex.android.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class VerificationRequest {
    @Expose
    private String product_id;

    @Expose
    private String transaction_id;

    @Expose
    private String receipt_data;

    @Expose
    private String payment_type;

    @Expose
    private Float initial_price;

    @Expose
    private Float prolongation_price;

    @Expose
    private String currency;

    @SerializedName("payment_progress_token")
    @Expose
    private String paymentProgressToken;
}
