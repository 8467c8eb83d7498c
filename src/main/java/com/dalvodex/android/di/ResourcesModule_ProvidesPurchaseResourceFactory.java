/*
 * Adapts ResourcesModule.providesPurchaseResource to Dagger's Factory so a PurchaseResource can be
 * produced from a provided Retrofit. Each get() calls the module anew. The component wraps this
 * factory in DoubleCheck, so PurchaseService, and through it SubscriptionChecker, see one
 * PurchaseResource.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.PurchaseResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ResourcesModule_ProvidesPurchaseResourceFactory implements Factory<PurchaseResource> {
  private final ResourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResourcesModule_ProvidesPurchaseResourceFactory(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseResource get() {
    // Resolves Retrofit on every call and passes it straight to the module method.
    return providesPurchaseResource(module, retrofitProvider.get());
  }

  public static ResourcesModule_ProvidesPurchaseResourceFactory create(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ResourcesModule_ProvidesPurchaseResourceFactory(module, retrofitProvider);
  }

  public static PurchaseResource providesPurchaseResource(ResourcesModule instance,
      Retrofit retrofit) {
    // A null from the module ends here with NullPointerException rather than reaching
    // PurchaseService.
    return Preconditions.checkNotNullFromProvides(instance.providesPurchaseResource(retrofit));
  }
}
