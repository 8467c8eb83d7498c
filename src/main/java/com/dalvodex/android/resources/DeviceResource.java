/*
 * Retrofit interface that sends the device record to the backend.
 */
package com.dalvodex.android.resources;

import com.dalvodex.android.model.BooleanResponse;
import com.dalvodex.android.model.Device;
import com.dalvodex.android.services.core.Authorization;
import com.dalvodex.android.services.core.AuthorizationType;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceResource {
    /**
     * Needs USER authorization; the outcome comes back wrapped in a BooleanResponse.
     */
    @POST("/api/v1/device/update")
    @Authorization(AuthorizationType.USER)
    Call<BooleanResponse> updateDevice(@Body Device device);
}
