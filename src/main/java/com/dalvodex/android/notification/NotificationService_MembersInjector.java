/*
 * Dagger members injector for NotificationService, which keeps one provider for each @Inject
 * field. injectMembers calls get on both providers and passes each result to a static inject
 * method, which writes it into the worker's field. This requires the fields to stay visible from
 * this package.
 */
package com.dalvodex.android.notification;

import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<BigQueryService> bigQueryServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public NotificationService_MembersInjector(Provider<BigQueryService> bigQueryServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.bigQueryServiceProvider = bigQueryServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<BigQueryService> bigQueryServiceProvider,
      Provider<UserService> userServiceProvider) {
    return new NotificationService_MembersInjector(
        bigQueryServiceProvider, userServiceProvider);
  }

  /**
   * Both fields are set, bigQueryService first, and each provider's get is called once per
   * injection.
   */
  @Override
  public void injectMembers(NotificationService instance) {
    injectBigQueryService(instance, bigQueryServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectBigQueryService(NotificationService instance,
      BigQueryService bigQueryService) {
    instance.bigQueryService = bigQueryService;
  }

  public static void injectUserService(NotificationService instance, UserService userService) {
    instance.userService = userService;
  }
}
