/*
 * Fills the @Inject fields of PurchaseActivity with a purchase service, a user service and a
 * BigQuery service taken from Dagger providers. The constructor or create stores the three
 * providers; each injectMembers call then asks every provider for an instance and writes it
 * through the matching static method. These writes work because the activity's fields are
 * package-private and this class is in the same package.
 */
package com.dalvodex.android.ui.activities;

import com.dalvodex.android.services.BigQueryService;
import com.dalvodex.android.services.PurchaseService;
import com.dalvodex.android.services.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<BigQueryService> bigQueryServiceProvider;

  public PurchaseActivity_MembersInjector(Provider<PurchaseService> purchaseServiceProvider,
      Provider<UserService> userServiceProvider, Provider<BigQueryService> bigQueryServiceProvider) {
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.bigQueryServiceProvider = bigQueryServiceProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<UserService> userServiceProvider, Provider<BigQueryService> bigQueryServiceProvider) {
    return new PurchaseActivity_MembersInjector(purchaseServiceProvider, userServiceProvider, bigQueryServiceProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Fields are written in the order purchase, user, BigQuery. get() is called again for each
    // injected activity, so each binding's scope decides whether instances are shared.
    injectPurchaseService(instance, purchaseServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectBigQueryService(instance, bigQueryServiceProvider.get());
  }

  public static void injectPurchaseService(PurchaseActivity instance,
      PurchaseService purchaseService) {
    instance.purchaseService = purchaseService;
  }

  public static void injectUserService(PurchaseActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBigQueryService(PurchaseActivity instance,
      BigQueryService bigQueryService) {
    instance.bigQueryService = bigQueryService;
  }
}
