/*
 * Dagger module behind the network stack. provideRetrofit uses the Expose-only Gson and the
 * singleton OkHttpClient, whose interceptor adds the headers built from getBasicToken to each
 * request and swaps in a Bearer token per call. The token is read from InternalPrefs on every
 * request, while the host is read only when Retrofit is provided, so a new host needs a rebuilt
 * component.
 */
package com.dalvodex.android.di;

import android.content.Context;
import android.util.Base64;

import com.dalvodex.android.config.BuildPreferences;
import com.dalvodex.android.model.Brand;
import com.dalvodex.android.services.core.Authorization;
import com.dalvodex.android.services.core.AuthorizationType;
import com.dalvodex.android.utils.DeviceUtils;
import com.dalvodex.android.utils.InternalPrefs;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client: every call carries the app headers with the basic token; calls marked
 * {@code @Authorization(AuthorizationType.USER)} also carry the member's access token. The base
 * URL is the API host chosen in BuildPreferences when the component is built.
 */
@dagger.Module
public class ApiModule {
    private static final String APP_VERSION = "8.3.0";

    private final Context context;

    public ApiModule(Context context) {
        // The application context is held, since the module lives as long as the component.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        // Only fields marked @Expose are read or written, such as those of BigqueryEvent.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /** The app's own credentials: brand and version. */
    @Provides
    public String getBasicToken() {
        String credentials = Brand.ACADEMIC_SINGLES.name() + ":" + APP_VERSION;
        // NO_WRAP keeps the Base64 text free of line breaks, which a header value must not
        // contain.
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Provides
    public Headers getHeaders(String basicToken) {
        return new Headers.Builder()
                .add("Authorization", basicToken)
                .add("User-Agent", DeviceUtils.getUserAgent())
                .add("X-App-Version", APP_VERSION)
                .build();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Headers headers) {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (String name : headers.names()) {
                // header() replaces any value of the same name the call already set, so these app
                // headers win.
                builder.header(name, headers.get(name));
            }
            // Retrofit tags its requests with the called method; for any other request the tag is
            // null and only the basic headers go out.
            Invocation invocation = request.tag(Invocation.class);
            Authorization authorization = invocation != null
                    ? invocation.method().getAnnotation(Authorization.class) : null;
            String accessToken = InternalPrefs.getAccessToken();
            if (authorization != null && authorization.value() == AuthorizationType.USER && accessToken != null) {
                // Replaces the basic Authorization set above; with no stored token the basic one
                // stays.
                builder.header("Authorization", "Bearer " + accessToken);
            }
            return chain.proceed(builder.build());
        }).build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        String host = BuildPreferences.getApiHost(context);
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }
}
