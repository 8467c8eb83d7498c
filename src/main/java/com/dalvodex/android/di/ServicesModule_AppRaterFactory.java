/*
 * Adapts ServicesModule.appRater to Dagger's Factory, building an AppRater from a provided
 * UserService. get() runs the module method each time. The component wraps this factory in
 * DoubleCheck, so WebActivity always receives one AppRater.
 */
package com.dalvodex.android.di;

import com.dalvodex.android.AppRater;
import com.dalvodex.android.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServicesModule_AppRaterFactory implements Factory<AppRater> {
  private final ServicesModule module;

  private final Provider<UserService> userServiceProvider;

  public ServicesModule_AppRaterFactory(ServicesModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public AppRater get() {
    // Asking for UserService here builds UserResource and Retrofit first if nothing has requested
    // them yet.
    return appRater(module, userServiceProvider.get());
  }

  public static ServicesModule_AppRaterFactory create(ServicesModule module,
      Provider<UserService> userServiceProvider) {
    return new ServicesModule_AppRaterFactory(module, userServiceProvider);
  }

  public static AppRater appRater(ServicesModule instance, UserService userService) {
    // Throws NullPointerException if the module returns null instead of an AppRater.
    return Preconditions.checkNotNullFromProvides(instance.appRater(userService));
  }
}
