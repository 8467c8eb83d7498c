/*
 * Dagger factory for the Headers: get() first takes a fresh basic token from its provider, then
 * has ApiModule build the headers from it.
 */
package com.dalvodex.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Headers;

/**
 * Supplies the request headers through ApiModule from the basic token binding.
 */
public final class ApiModule_GetHeadersFactory implements Factory<Headers> {
  private final ApiModule module;

  private final Provider<String> basicTokenProvider;

  public ApiModule_GetHeadersFactory(ApiModule module, Provider<String> basicTokenProvider) {
    this.module = module;
    this.basicTokenProvider = basicTokenProvider;
  }

  @Override
  public Headers get() {
    // Unscoped, so each get() builds new Headers, while the singleton OkHttpClient takes only one.
    return getHeaders(module, basicTokenProvider.get());
  }

  public static ApiModule_GetHeadersFactory create(ApiModule module,
      Provider<String> basicTokenProvider) {
    return new ApiModule_GetHeadersFactory(module, basicTokenProvider);
  }

  public static Headers getHeaders(ApiModule instance, String basicToken) {
    // A null result from the module throws here instead of reaching the client.
    return Preconditions.checkNotNullFromProvides(instance.getHeaders(basicToken));
  }
}
