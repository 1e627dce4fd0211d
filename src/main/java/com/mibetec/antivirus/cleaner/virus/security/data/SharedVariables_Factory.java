/*
 * Dagger factory for SharedVariables: each get() asks the Context provider for a context and
 * builds a new SharedVariables with it, and create() wraps a provider in a factory.
 */
package com.mibetec.antivirus.cleaner.virus.security.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedVariables_Factory implements Factory<SharedVariables> {
  private final Provider<Context> contextProvider;

  public SharedVariables_Factory(Provider<Context> contextProvider) {
    // assert runs only when the JVM has assertions enabled; otherwise a null provider fails only
    // later, at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedVariables get() {
    return new SharedVariables(contextProvider.get());
  }

  public static Factory<SharedVariables> create(Provider<Context> contextProvider) {
    return new SharedVariables_Factory(contextProvider);
  }
}
