/*
 * Dagger members injector for LoginActivity. It holds one provider per service, and injectMembers
 * takes a value from each provider and assigns it to the activity's fields. The static inject
 * methods write those fields directly, which works only because the fields are not private and
 * this class is in the same package.
 */
package com.dalvodex.android.ui.activities;

import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public LoginActivity_MembersInjector(
      Provider<AuthService> authServiceProvider, Provider<UserService> userServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Factory that just forwards to the constructor.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<AuthService> authServiceProvider, Provider<UserService> userServiceProvider) {
    return new LoginActivity_MembersInjector(authServiceProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Calls get() on each provider per injection. Whether that yields a new or a shared instance
    // depends on how the provider is bound.
    injectAuthService(instance, authServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectAuthService(LoginActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectUserService(LoginActivity instance, UserService userService) {
    instance.userService = userService;
  }
}
