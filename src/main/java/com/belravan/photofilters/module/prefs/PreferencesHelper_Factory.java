/*
 * get() asks contextProvider for a Context and constructs a new PreferencesHelper with it each
 * time. newPreferencesHelper lets generated code build one from a Context it already holds.
 */
package com.belravan.photofilters.module.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PreferencesHelper from the Context provider. Sharing one instance is left to the
 * DoubleCheck the component wraps around this factory.
 */
public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  public PreferencesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    return provideInstance(contextProvider);
  }

  public static PreferencesHelper provideInstance(Provider<Context> contextProvider) {
    // contextProvider.get() is called for each instance, so the Context binding must be ready
    // before the first helper is made.
    return new PreferencesHelper(contextProvider.get());
  }

  public static PreferencesHelper_Factory create(Provider<Context> contextProvider) {
    return new PreferencesHelper_Factory(contextProvider);
  }

  public static PreferencesHelper newPreferencesHelper(Context context) {
    return new PreferencesHelper(context);
  }
}
