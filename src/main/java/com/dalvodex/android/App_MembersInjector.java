/*
 * Injects App's service fields. The component builds it with four providers and calls
 * injectMembers, which takes one instance from each provider in a fixed order and assigns it
 * through the static setters. The component can also call those static setters directly with a
 * service it has already resolved.
 */
package com.dalvodex.android;

import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.I18nService;
import com.dalvodex.android.services.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Assigns App's four service fields directly, so they have to stay non-private and in this
 * package.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * The provider is held, not its value, so a service is resolved only when injectMembers runs.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<BigQueryService> bigQueryServiceProvider;

  private final Provider<I18nService> i18nServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  public App_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<BigQueryService> bigQueryServiceProvider,
      Provider<I18nService> i18nServiceProvider, Provider<AuthService> authServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.bigQueryServiceProvider = bigQueryServiceProvider;
    this.i18nServiceProvider = i18nServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<App> create(Provider<UserService> userServiceProvider,
      Provider<BigQueryService> bigQueryServiceProvider,
      Provider<I18nService> i18nServiceProvider, Provider<AuthService> authServiceProvider) {
    return new App_MembersInjector(userServiceProvider, bigQueryServiceProvider,
        i18nServiceProvider, authServiceProvider);
  }

  /**
   * Each call asks every provider anew, so an unscoped binding yields a new service for each
   * injected App.
   */
  @Override
  public void injectMembers(App instance) {
    injectUserService(instance, userServiceProvider.get());
    injectBigQueryService(instance, bigQueryServiceProvider.get());
    injectI18nService(instance, i18nServiceProvider.get());
    injectAuthService(instance, authServiceProvider.get());
  }

  /**
   * Overwrites any service assigned earlier, and no null check is made here.
   */
  public static void injectUserService(App instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBigQueryService(App instance, BigQueryService bigQueryService) {
    instance.bigQueryService = bigQueryService;
  }

  public static void injectI18nService(App instance, I18nService i18nService) {
    instance.i18nService = i18nService;
  }

  public static void injectAuthService(App instance, AuthService authService) {
    instance.authService = authService;
  }
}
