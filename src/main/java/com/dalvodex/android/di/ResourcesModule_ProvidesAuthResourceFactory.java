/*
 * Adapts ResourcesModule.providesAuthResource to Dagger's Factory so the component can produce an
 * AuthResource from a Retrofit supplied through a provider. The factory keeps no instance of its
 * own: get() runs the module method every time, and caching comes only from the DoubleCheck
 * wrapper the component puts around it.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.AuthResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ResourcesModule_ProvidesAuthResourceFactory implements Factory<AuthResource> {
  private final ResourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResourcesModule_ProvidesAuthResourceFactory(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthResource get() {
    // Pulls Retrofit on each call; with the component's cached Retrofit provider, that is the same
    // instance every time.
    return providesAuthResource(module, retrofitProvider.get());
  }

  public static ResourcesModule_ProvidesAuthResourceFactory create(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ResourcesModule_ProvidesAuthResourceFactory(module, retrofitProvider);
  }

  public static AuthResource providesAuthResource(ResourcesModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, so a null AuthResource never
    // reaches AuthService.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthResource(retrofit));
  }
}
