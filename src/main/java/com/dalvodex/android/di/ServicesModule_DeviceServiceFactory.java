/*
 * Adapts ServicesModule.deviceService to Dagger's Factory, turning a provided DeviceResource into
 * a DeviceService. The factory keeps no instance; the component's DoubleCheck wrapper ensures one
 * DeviceService, which only PushSubscribeWorker receives.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.DeviceResource;
import com.dalvodex.android.services.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_DeviceServiceFactory implements Factory<DeviceService> {
  private final ServicesModule module;

  private final Provider<DeviceResource> deviceResourceProvider;

  public ServicesModule_DeviceServiceFactory(ServicesModule module,
      Provider<DeviceResource> deviceResourceProvider) {
    this.module = module;
    this.deviceResourceProvider = deviceResourceProvider;
  }

  @Override
  public DeviceService get() {
    // Resolves the DeviceResource on each call before delegating to the static helper below.
    return deviceService(module, deviceResourceProvider.get());
  }

  public static ServicesModule_DeviceServiceFactory create(ServicesModule module,
      Provider<DeviceResource> deviceResourceProvider) {
    return new ServicesModule_DeviceServiceFactory(module, deviceResourceProvider);
  }

  public static DeviceService deviceService(ServicesModule instance,
      DeviceResource deviceResource) {
    // A null from the module ends here with NullPointerException rather than reaching
    // PushSubscribeWorker.
    return Preconditions.checkNotNullFromProvides(instance.deviceService(deviceResource));
  }
}
