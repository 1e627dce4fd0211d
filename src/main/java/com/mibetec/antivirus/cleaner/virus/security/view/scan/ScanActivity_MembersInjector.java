/*
 * Sets ScanActivity's injected SharedVariables field from a provider, acting as a Dagger members
 * injector. create wraps a provider, and injectMembers rejects a null activity and asks the
 * provider for a value on every call.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan;

import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<SharedVariables> mSharedVariablesProvider;

  public ScanActivity_MembersInjector(Provider<SharedVariables> mSharedVariablesProvider) {
    // A Java assert is checked only when assertions are enabled, so a null provider can otherwise
    // pass here and fail later at get.
    assert mSharedVariablesProvider != null;
    this.mSharedVariablesProvider = mSharedVariablesProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<SharedVariables> mSharedVariablesProvider) {
    return new ScanActivity_MembersInjector(mSharedVariablesProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }

  public static void injectMSharedVariables(
      ScanActivity instance, Provider<SharedVariables> mSharedVariablesProvider) {
    // Does the same as injectMembers without the null check on the activity.
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }
}
