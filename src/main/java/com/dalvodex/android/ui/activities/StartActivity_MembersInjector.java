/*
 * Members injector for StartActivity. On each call, injectMembers asks the provider for an
 * I18nService and writes it into the activity's package-private field through the static
 * injectI18nService, which can also be called on its own. create only wraps the given provider.
 */
package com.dalvodex.android.ui.activities;

import com.dalvodex.android.services.I18nService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<I18nService> i18nServiceProvider;

  public StartActivity_MembersInjector(Provider<I18nService> i18nServiceProvider) {
    this.i18nServiceProvider = i18nServiceProvider;
  }

  public static MembersInjector<StartActivity> create(Provider<I18nService> i18nServiceProvider) {
    return new StartActivity_MembersInjector(i18nServiceProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    injectI18nService(instance, i18nServiceProvider.get());
  }

  public static void injectI18nService(StartActivity instance, I18nService i18nService) {
    instance.i18nService = i18nService;
  }
}
