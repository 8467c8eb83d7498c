/*
 * Dagger members injector that fills the deviceService field of PushSubscribeWorker. injectMembers
 * takes an instance from the provider and assigns it through the static injectDeviceService, which
 * writes the package-private field directly.
 */
package com.dalvodex.android.push;

import com.dalvodex.android.services.DeviceService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PushSubscribeWorker_MembersInjector implements MembersInjector<PushSubscribeWorker> {
  private final Provider<DeviceService> deviceServiceProvider;

  public PushSubscribeWorker_MembersInjector(Provider<DeviceService> deviceServiceProvider) {
    this.deviceServiceProvider = deviceServiceProvider;
  }

  public static MembersInjector<PushSubscribeWorker> create(
      Provider<DeviceService> deviceServiceProvider) {
    return new PushSubscribeWorker_MembersInjector(deviceServiceProvider);
  }

  @Override
  public void injectMembers(PushSubscribeWorker instance) {
    // Provider.get is called on each injection, so the provider's scoping decides whether workers
    // share one DeviceService.
    injectDeviceService(instance, deviceServiceProvider.get());
  }

  public static void injectDeviceService(PushSubscribeWorker instance,
      DeviceService deviceService) {
    instance.deviceService = deviceService;
  }
}
