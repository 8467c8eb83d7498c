/*
 * Retrofit interface that posts a BranchesRequest and gets back the brand's branches as LocaleInfo
 * entries.
 */
package com.dalvodex.android.resources;

import com.dalvodex.android.model.BranchesRequest;
import com.dalvodex.android.model.LocaleInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface I18nResource {
    @POST("/api/v1/i18n/branches")
    Call<List<LocaleInfo>> branches(@Body BranchesRequest request);
}
