/*
 * Dagger factory for the OkHttpClient binding. get first resolves Headers from its provider, then
 * calls the static provideOkHttpClient, which delegates to the module and throws a
 * NullPointerException if the module returned null. The static form lets a caller that already
 * holds the module and the headers build a client without a factory instance.
 */
package com.dalvodex.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client through ApiModule from the headers binding. The component's
 * DoubleCheck wrapper keeps it to one client.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Headers> headersProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module,
      Provider<Headers> headersProvider) {
    this.module = module;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: every get asks the provider again and builds a fresh client.
    return provideOkHttpClient(module, headersProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module,
      Provider<Headers> headersProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, headersProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, Headers headers) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(headers));
  }
}
