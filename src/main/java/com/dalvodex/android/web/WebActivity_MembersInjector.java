/*
 * Injects five service dependencies into a WebActivity's fields from Dagger providers. create or
 * the constructor stores one provider per dependency; injectMembers then asks each provider for an
 * instance and passes it to the matching static setter, which assigns the activity field directly.
 * The static setters can also be called on their own to set a single field.
 */
package com.dalvodex.android.web;

import com.dalvodex.android.AppRater;
import com.dalvodex.android.SubscriptionChecker;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.PurchaseService;
import com.dalvodex.android.services.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WebActivity_MembersInjector
    implements MembersInjector<WebActivity> {
  /**
   * Each provider is queried on every injectMembers call, so whether an activity gets a shared or
   * a new instance depends on how that provider is bound.
   */
  private final Provider<BigQueryService> bigQueryServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<PurchaseService> purchaseServiceProvider;
  private final Provider<SubscriptionChecker> subscriptionCheckerProvider;
  private final Provider<AppRater> appRaterProvider;

  public WebActivity_MembersInjector(Provider<BigQueryService> bigQueryServiceProvider,
                                     Provider<UserService> userServiceProvider,
                                     Provider<PurchaseService> purchaseServiceProvider,
                                     Provider<SubscriptionChecker> subscriptionCheckerProvider,
                                     Provider<AppRater> appRaterProvider) {
    this.bigQueryServiceProvider = bigQueryServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.subscriptionCheckerProvider = subscriptionCheckerProvider;
    this.appRaterProvider = appRaterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning the injector as its
   * MembersInjector interface.
   */
  public static MembersInjector<WebActivity> create(
      Provider<BigQueryService> bigQueryServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<SubscriptionChecker> subscriptionCheckerProvider,
      Provider<AppRater> appRaterProvider) {
    return new WebActivity_MembersInjector(
        bigQueryServiceProvider,
        userServiceProvider,
        purchaseServiceProvider,
        subscriptionCheckerProvider,
        appRaterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    injectBigQueryService(instance, bigQueryServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectPurchaseService(instance, purchaseServiceProvider.get());
    injectSubscriptionChecker(instance, subscriptionCheckerProvider.get());
    injectAppRater(instance, appRaterProvider.get());
  }

  /**
   * Writes the field directly, so the field on WebActivity must not be private and must be visible
   * from this package.
   */
  public static void injectBigQueryService(WebActivity instance,
                                           BigQueryService bigQueryService) {
    instance.bigQueryService = bigQueryService;
  }

  public static void injectUserService(WebActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectPurchaseService(WebActivity instance,
                                           PurchaseService purchaseService) {
    instance.purchaseService = purchaseService;
  }

  public static void injectSubscriptionChecker(WebActivity instance,
                                               SubscriptionChecker subscriptionChecker) {
    instance.subscriptionChecker = subscriptionChecker;
  }

  public static void injectAppRater(WebActivity instance, AppRater appRater) {
    instance.appRater = appRater;
  }
}
