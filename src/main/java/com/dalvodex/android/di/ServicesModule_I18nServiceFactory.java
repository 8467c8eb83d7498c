/*
 * Builds an I18nService by taking an I18nResource and an AuthService from their providers and
 * passing both to ServicesModule.i18nService. Each get() call asks both providers again and calls
 * the module method again, so whether instances are shared depends on those providers and the
 * module. The static create and i18nService methods do the same work without holding an instance.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.resources.I18nResource;
import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.I18nService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_I18nServiceFactory implements Factory<I18nService> {
  private final ServicesModule module;

  private final Provider<I18nResource> i18nResourceProvider;

  private final Provider<AuthService> authServiceProvider;

  public ServicesModule_I18nServiceFactory(ServicesModule module,
      Provider<I18nResource> i18nResourceProvider, Provider<AuthService> authServiceProvider) {
    this.module = module;
    this.i18nResourceProvider = i18nResourceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public I18nService get() {
    return i18nService(module, i18nResourceProvider.get(), authServiceProvider.get());
  }

  public static ServicesModule_I18nServiceFactory create(ServicesModule module,
      Provider<I18nResource> i18nResourceProvider, Provider<AuthService> authServiceProvider) {
    return new ServicesModule_I18nServiceFactory(module, i18nResourceProvider, authServiceProvider);
  }

  public static I18nService i18nService(ServicesModule instance, I18nResource i18nResource,
      AuthService authService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.i18nService(i18nResource, authService));
  }
}
