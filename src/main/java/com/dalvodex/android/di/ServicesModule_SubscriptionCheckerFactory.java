/*
 * Supplies a SubscriptionChecker by fetching a PurchaseService from its provider and handing it to
 * ServicesModule.subscriptionChecker. Each get() call repeats both steps, and no result is cached
 * here.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.SubscriptionChecker;
import com.dalvodex.android.services.PurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_SubscriptionCheckerFactory implements Factory<SubscriptionChecker> {
  private final ServicesModule module;

  private final Provider<PurchaseService> purchaseServiceProvider;

  public ServicesModule_SubscriptionCheckerFactory(ServicesModule module,
      Provider<PurchaseService> purchaseServiceProvider) {
    this.module = module;
    this.purchaseServiceProvider = purchaseServiceProvider;
  }

  @Override
  public SubscriptionChecker get() {
    return subscriptionChecker(module, purchaseServiceProvider.get());
  }

  public static ServicesModule_SubscriptionCheckerFactory create(ServicesModule module,
      Provider<PurchaseService> purchaseServiceProvider) {
    return new ServicesModule_SubscriptionCheckerFactory(module, purchaseServiceProvider);
  }

  public static SubscriptionChecker subscriptionChecker(ServicesModule instance,
      PurchaseService purchaseService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing checker fails at injection time, not later on first use.
    return Preconditions.checkNotNullFromProvides(instance.subscriptionChecker(purchaseService));
  }
}
