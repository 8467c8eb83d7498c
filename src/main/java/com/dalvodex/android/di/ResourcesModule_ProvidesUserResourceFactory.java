/*
 * Adapts ResourcesModule.providesUserResource to Dagger's Factory, building a UserResource from a
 * provided Retrofit. The factory holds only the module and the provider and caches nothing. The
 * component's DoubleCheck wrapper keeps one UserResource for UserService.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.UserResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ResourcesModule_ProvidesUserResourceFactory implements Factory<UserResource> {
  private final ResourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResourcesModule_ProvidesUserResourceFactory(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserResource get() {
    // Fetches Retrofit on each call and delegates to the static helper below.
    return providesUserResource(module, retrofitProvider.get());
  }

  public static ResourcesModule_ProvidesUserResourceFactory create(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ResourcesModule_ProvidesUserResourceFactory(module, retrofitProvider);
  }

  public static UserResource providesUserResource(ResourcesModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null, so UserService never receives a
    // null resource.
    return Preconditions.checkNotNullFromProvides(instance.providesUserResource(retrofit));
  }
}
