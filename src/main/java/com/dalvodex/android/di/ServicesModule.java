/*
 * Declares how each service and helper is constructed from its resource or from another service,
 * for Dagger to wire into the component. Each method only calls a constructor. @Singleton together
 * with the component's DoubleCheck wrapping means each object is built once per component. Three
 * methods take another service instead of a resource: I18nService needs AuthService,
 * SubscriptionChecker needs PurchaseService and AppRater needs UserService.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.AppRater;
import com.dalvodex.android.SubscriptionChecker;
import com.dalvodex.android.resources.AuthResource;
import com.dalvodex.android.resources.BigQueryResource;
import com.dalvodex.android.resources.DeviceResource;
import com.dalvodex.android.resources.I18nResource;
import com.dalvodex.android.resources.PurchaseResource;
import com.dalvodex.android.resources.UserResource;
import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.DeviceService;
import com.dalvodex.android.services.I18nService;
import com.dalvodex.android.services.PurchaseService;
import com.dalvodex.android.services.UserService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ServicesModule {
    @Provides
    @Singleton
    public I18nService i18nService(I18nResource i18nResource, AuthService authService) {
        return new I18nService(i18nResource, authService);
    }

    @Provides
    @Singleton
    public UserService userService(UserResource userResource) {
        return new UserService(userResource);
    }

    @Provides
    @Singleton
    public BigQueryService bigQueryService(BigQueryResource bigQueryResource) {
        return new BigQueryService(bigQueryResource);
    }

    @Provides
    @Singleton
    public DeviceService deviceService(DeviceResource deviceResource) {
        return new DeviceService(deviceResource);
    }

    @Provides
    @Singleton
    public AuthService authService(AuthResource authResource) {
        return new AuthService(authResource);
    }

    @Provides
    @Singleton
    public PurchaseService purchaseService(PurchaseResource purchaseResource) {
        return new PurchaseService(purchaseResource);
    }

    @Provides
    @Singleton
    public SubscriptionChecker subscriptionChecker(PurchaseService purchaseService) {
        return new SubscriptionChecker(purchaseService);
    }

    @Provides
    @Singleton
    public AppRater appRater(UserService userService) {
        return new AppRater(userService);
    }
}
