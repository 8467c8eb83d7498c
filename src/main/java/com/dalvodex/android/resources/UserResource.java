/*
 * Retrofit interface for the logged-in member's data; every call is marked with USER
 * authorization.
 */
package com.dalvodex.android.resources;

import com.dalvodex.android.model.RatingOverlayResponse;
import com.dalvodex.android.model.RatingOverlaySubmission;
import com.dalvodex.android.model.profile.OwnAccount;
import com.dalvodex.android.model.profile.PartnerAccount;
import com.dalvodex.android.model.profile.PartnerAccountParams;
import com.dalvodex.android.services.core.Authorization;
import com.dalvodex.android.services.core.AuthorizationType;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserResource {
    /**
     * Takes no body and returns the member's own account.
     */
    @POST("/api/v1/user/account")
    @Authorization(AuthorizationType.USER)
    Call<OwnAccount> account();

    /**
     * Loads another member, with the full profile or not, as PartnerAccountParams says.
     */
    @POST("/api/v1/user/partner")
    @Authorization(AuthorizationType.USER)
    Call<PartnerAccount> partner(@Body PartnerAccountParams params);

    /**
     * Asks whether to show the rating overlay; the answer's success flag decides.
     */
    @POST("/api/v1/user/ratingOverlay")
    @Authorization(AuthorizationType.USER)
    Call<RatingOverlayResponse> showRatingOverlay();

    /**
     * Reports the chosen rating; the Void result means no body is read.
     */
    @POST("/api/v1/user/ratingOverlaySubmitted")
    @Authorization(AuthorizationType.USER)
    Call<Void> ratingOverlaySubmitted(@Body RatingOverlaySubmission submission);
}
