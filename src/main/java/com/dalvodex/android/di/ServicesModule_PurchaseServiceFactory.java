/*
 * Supplies a PurchaseService by taking a PurchaseResource from its provider and passing it to
 * ServicesModule.purchaseService on every get() call. No result is cached here, so reuse is up to
 * the provider and the module.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.PurchaseResource;
import com.dalvodex.android.services.PurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_PurchaseServiceFactory implements Factory<PurchaseService> {
  private final ServicesModule module;

  private final Provider<PurchaseResource> purchaseResourceProvider;

  public ServicesModule_PurchaseServiceFactory(ServicesModule module,
      Provider<PurchaseResource> purchaseResourceProvider) {
    this.module = module;
    this.purchaseResourceProvider = purchaseResourceProvider;
  }

  @Override
  public PurchaseService get() {
    return purchaseService(module, purchaseResourceProvider.get());
  }

  public static ServicesModule_PurchaseServiceFactory create(ServicesModule module,
      Provider<PurchaseResource> purchaseResourceProvider) {
    return new ServicesModule_PurchaseServiceFactory(module, purchaseResourceProvider);
  }

  public static PurchaseService purchaseService(ServicesModule instance,
      PurchaseResource purchaseResource) {
    // A null from the module method becomes a NullPointerException here rather than a null service
    // passed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.purchaseService(purchaseResource));
  }
}
