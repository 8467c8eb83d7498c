/*
 * Posts a tracking event to the backend; the Void response means no body is read.
 */
package com.dalvodex.android.resources;

import com.dalvodex.android.bigquery.BigqueryEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BigQueryResource {
    @POST("/api/v1/bigquery/track")
    Call<Void> trackBigQuery(@Body BigqueryEvent event);
}
