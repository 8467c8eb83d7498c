/*
 * Fetches a brand's branches from the backend. getBranches calls the resource synchronously, so it
 * blocks its thread until the answer comes; BranchesLoadTask wraps it so it can run as a task.
 */
package com.dalvodex.android.services;

import com.dalvodex.android.model.Brand;
import com.dalvodex.android.model.BranchesRequest;
import com.dalvodex.android.model.LocaleInfo;
import com.dalvodex.android.resources.I18nResource;
import com.insparx.android.logging.Logger;

import java.io.IOException;
import java.util.List;

public class I18nService {
    private static final String TAG = I18nService.class.getSimpleName();

    private final I18nResource i18nResource;
    private final AuthService authService;

    public I18nService(I18nResource i18nResource, AuthService authService) {
        this.i18nResource = i18nResource;
        this.authService = authService;
    }

    /**
     * The brand's branches with country names in the given language. Returns null when the call
     * fails or is refused.
     */
    public List<LocaleInfo> getBranches(Brand brand, String language) {
        try {
            // body is null for a non-2xx response, so a refused call also gives null without
            // reaching the catch.
            return i18nResource.branches(new BranchesRequest(brand, language)).execute().body();
        } catch (IOException e) {
            Logger.e(TAG, "loading branches failed", e);
            return null;
        }
    }
}
