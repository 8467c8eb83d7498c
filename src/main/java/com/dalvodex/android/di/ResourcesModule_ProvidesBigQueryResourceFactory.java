/*
 * Adapts ResourcesModule.providesBigQueryResource to Dagger's Factory, turning a provided Retrofit
 * into a BigQueryResource. The factory itself does not cache. Each get() fetches Retrofit and
 * calls the module again, so the single shared instance comes from the DoubleCheck wrapper the
 * component adds.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.BigQueryResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ResourcesModule_ProvidesBigQueryResourceFactory implements Factory<BigQueryResource> {
  private final ResourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResourcesModule_ProvidesBigQueryResourceFactory(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BigQueryResource get() {
    // Resolves Retrofit lazily here, so Retrofit is first built when this resource is first
    // requested.
    return providesBigQueryResource(module, retrofitProvider.get());
  }

  public static ResourcesModule_ProvidesBigQueryResourceFactory create(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ResourcesModule_ProvidesBigQueryResourceFactory(module, retrofitProvider);
  }

  public static BigQueryResource providesBigQueryResource(ResourcesModule instance,
      Retrofit retrofit) {
    // Turns a null return from the module into an immediate NullPointerException instead of a
    // later failure in BigQueryService.
    return Preconditions.checkNotNullFromProvides(instance.providesBigQueryResource(retrofit));
  }
}
