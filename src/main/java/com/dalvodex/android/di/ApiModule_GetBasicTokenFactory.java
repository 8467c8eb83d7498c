/*
 * Dagger factory for the basic token: get() delegates to the static getBasicToken, which the
 * component may also call directly without a factory instance.
 */
package com.dalvodex.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the basic token through ApiModule. Unscoped, so every get() computes it again.
 */
public final class ApiModule_GetBasicTokenFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_GetBasicTokenFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getBasicToken(module);
  }

  public static ApiModule_GetBasicTokenFactory create(ApiModule module) {
    return new ApiModule_GetBasicTokenFactory(module);
  }

  public static String getBasicToken(ApiModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getBasicToken());
  }
}
