package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * One branch of the site: its country and language, the country's display name and the host that
 * serves it. showLanguageCode is set by the app for countries that occur with several languages.
 */
@Data
public class LocaleInfo {
    @Expose
    private String country;
    @Expose
    private String countryName;
    @Expose
    private String language;
    @Expose
    private String variant;
    @Expose
    private String host;

    private transient boolean showLanguageCode;
}
