/*
 * Adapts ResourcesModule.providesDeviceResource to Dagger's Factory so the component can build a
 * DeviceResource from a provided Retrofit. get() calls the module each time, and reuse comes only
 * from the component's DoubleCheck wrapper. In the component, only DeviceService consumes what
 * this factory produces.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.DeviceResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ResourcesModule_ProvidesDeviceResourceFactory implements Factory<DeviceResource> {
  private final ResourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResourcesModule_ProvidesDeviceResourceFactory(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceResource get() {
    // Each call asks the Retrofit provider first and then the module, so both must already be
    // usable.
    return providesDeviceResource(module, retrofitProvider.get());
  }

  public static ResourcesModule_ProvidesDeviceResourceFactory create(ResourcesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ResourcesModule_ProvidesDeviceResourceFactory(module, retrofitProvider);
  }

  public static DeviceResource providesDeviceResource(ResourcesModule instance, Retrofit retrofit) {
    // Fails with NullPointerException when the module returns null, so DeviceService is never
    // built on a null resource.
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceResource(retrofit));
  }
}
