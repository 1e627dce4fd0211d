/*
 * Fills MainFragment's mSharedVariables from a Dagger Provider, through either injectMembers or
 * the static injectMSharedVariables, each taking one value from get() per injection. The
 * constructor's assert checks the provider only when assertions are enabled. injectMembers throws
 * NullPointerException for a null fragment, while the static form does no check first.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.main;

import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<SharedVariables> mSharedVariablesProvider;

  public MainFragment_MembersInjector(Provider<SharedVariables> mSharedVariablesProvider) {
    assert mSharedVariablesProvider != null;
    this.mSharedVariablesProvider = mSharedVariablesProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<SharedVariables> mSharedVariablesProvider) {
    return new MainFragment_MembersInjector(mSharedVariablesProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }

  public static void injectMSharedVariables(
      MainFragment instance, Provider<SharedVariables> mSharedVariablesProvider) {
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }
}
