package com.dalvodex.android.di;

/**
 * Provides nothing the component uses any more, which is why its builder method is deprecated.
 */
@dagger.Module
public class ApplicationModule {
}
