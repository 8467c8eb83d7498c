/*
 * Adapts ServicesModule.authService to Dagger's Factory, turning a provided AuthResource into an
 * AuthService. The factory caches nothing. Because the component wraps it in DoubleCheck, App,
 * LoginActivity and I18nService all share one AuthService.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.AuthResource;
import com.dalvodex.android.services.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_AuthServiceFactory implements Factory<AuthService> {
  private final ServicesModule module;

  private final Provider<AuthResource> authResourceProvider;

  public ServicesModule_AuthServiceFactory(ServicesModule module,
      Provider<AuthResource> authResourceProvider) {
    this.module = module;
    this.authResourceProvider = authResourceProvider;
  }

  @Override
  public AuthService get() {
    // The AuthResource is fetched per call; under the component that provider is cached, so it is
    // the same resource each time.
    return authService(module, authResourceProvider.get());
  }

  public static ServicesModule_AuthServiceFactory create(ServicesModule module,
      Provider<AuthResource> authResourceProvider) {
    return new ServicesModule_AuthServiceFactory(module, authResourceProvider);
  }

  public static AuthService authService(ServicesModule instance, AuthResource authResource) {
    // Throws NullPointerException when the module returns null, before the value is stored or
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.authService(authResource));
  }
}
