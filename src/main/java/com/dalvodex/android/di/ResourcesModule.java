/*
 * Dagger module turning the shared Retrofit instance into the API interfaces the services call.
 * Each method uses Retrofit.create, which returns a proxy that turns the interface's annotated
 * methods into HTTP calls through Retrofit's client and converters. @Singleton keeps one proxy of
 * each interface per component.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.AuthResource;
import com.dalvodex.android.resources.BigQueryResource;
import com.dalvodex.android.resources.DeviceResource;
import com.dalvodex.android.resources.I18nResource;
import com.dalvodex.android.resources.PurchaseResource;
import com.dalvodex.android.resources.UserResource;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ResourcesModule {
    @Provides
    @Singleton
    public AuthResource providesAuthResource(Retrofit retrofit) {
        return retrofit.create(AuthResource.class);
    }

    @Provides
    @Singleton
    public BigQueryResource providesBigQueryResource(Retrofit retrofit) {
        return retrofit.create(BigQueryResource.class);
    }

    @Provides
    @Singleton
    public DeviceResource providesDeviceResource(Retrofit retrofit) {
        return retrofit.create(DeviceResource.class);
    }

    @Provides
    @Singleton
    public I18nResource providesI18nResource(Retrofit retrofit) {
        return retrofit.create(I18nResource.class);
    }

    @Provides
    @Singleton
    public PurchaseResource providesPurchaseResource(Retrofit retrofit) {
        return retrofit.create(PurchaseResource.class);
    }

    @Provides
    @Singleton
    public UserResource providesUserResource(Retrofit retrofit) {
        return retrofit.create(UserResource.class);
    }
}
