/*
 * Adapts ResourcesModule.providesI18nResource to Dagger's Factory, creating an I18nResource from a
 * provided Retrofit. No instance is stored here; every get() runs the module method. The component
 * wraps this factory in DoubleCheck to keep one I18nResource for I18nService.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.I18nResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ResourcesModule_ProvidesI18nResourceFactory implements Factory<I18nResource> {
  private final ResourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResourcesModule_ProvidesI18nResourceFactory(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public I18nResource get() {
    // Retrofit is fetched per call rather than held, so this factory works with cached and
    // uncached Retrofit providers alike.
    return providesI18nResource(module, retrofitProvider.get());
  }

  public static ResourcesModule_ProvidesI18nResourceFactory create(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ResourcesModule_ProvidesI18nResourceFactory(module, retrofitProvider);
  }

  public static I18nResource providesI18nResource(ResourcesModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, before I18nService can receive it.
    return Preconditions.checkNotNullFromProvides(instance.providesI18nResource(retrofit));
  }
}
