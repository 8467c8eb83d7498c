/*
 * Adapts ServicesModule.bigQueryService to Dagger's Factory, building a BigQueryService from a
 * provided BigQueryResource. Every get() calls the module again. Sharing comes from the
 * component's DoubleCheck wrapper, which gives App, WebActivity, PurchaseActivity and
 * NotificationService the same BigQueryService.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.BigQueryResource;
import com.dalvodex.android.services.BigQueryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_BigQueryServiceFactory implements Factory<BigQueryService> {
  private final ServicesModule module;

  private final Provider<BigQueryResource> bigQueryResourceProvider;

  public ServicesModule_BigQueryServiceFactory(ServicesModule module,
      Provider<BigQueryResource> bigQueryResourceProvider) {
    this.module = module;
    this.bigQueryResourceProvider = bigQueryResourceProvider;
  }

  @Override
  public BigQueryService get() {
    // Requesting the resource first may in turn build Retrofit, Gson and OkHttpClient on the first
    // call.
    return bigQueryService(module, bigQueryResourceProvider.get());
  }

  public static ServicesModule_BigQueryServiceFactory create(ServicesModule module,
      Provider<BigQueryResource> bigQueryResourceProvider) {
    return new ServicesModule_BigQueryServiceFactory(module, bigQueryResourceProvider);
  }

  public static BigQueryService bigQueryService(ServicesModule instance,
      BigQueryResource bigQueryResource) {
    // Throws NullPointerException if the module returns null, so no injection target receives a
    // null BigQueryService.
    return Preconditions.checkNotNullFromProvides(instance.bigQueryService(bigQueryResource));
  }
}
