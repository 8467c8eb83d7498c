/*
 * Declares the Retrofit endpoints for in-app purchases: verification, product listing, purchase
 * initialisation and subscription status. Each is a POST with the @Authorization(USER) marker and
 * returns an unexecuted Call. PurchaseService runs these Calls synchronously with execute().
 */
package com.dalvodex.android.resources;

import com.dalvodex.android.model.PurchaseResult;
import com.dalvodex.android.model.payment.InAppInitPaymentRequest;
import com.dalvodex.android.model.payment.InAppInitPaymentResponse;
import com.dalvodex.android.model.payment.InAppProductResponse;
import com.dalvodex.android.model.payment.ProductRequest;
import com.dalvodex.android.model.payment.SubscriptionStatusResponse;
import com.dalvodex.android.model.payment.VerificationRequest;
import com.dalvodex.android.services.core.Authorization;
import com.dalvodex.android.services.core.AuthorizationType;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PurchaseResource {
    @POST("/api/v1/inapp/verify")
    @Authorization(AuthorizationType.USER)
    Call<PurchaseResult> verify(@Body VerificationRequest request);

    @POST("/api/v1/inapp/products")
    @Authorization(AuthorizationType.USER)
    Call<InAppProductResponse> getRelevantProducts(@Body ProductRequest request);

    @POST("/api/v1/inapp/initPurchase")
    @Authorization(AuthorizationType.USER)
    Call<InAppInitPaymentResponse> initPurchase(@Body InAppInitPaymentRequest request);

    @POST("/api/v1/inapp/androidSubscriptionStatus")
    @Authorization(AuthorizationType.USER)
    Call<SubscriptionStatusResponse> getSubscriptionStatus();
}
