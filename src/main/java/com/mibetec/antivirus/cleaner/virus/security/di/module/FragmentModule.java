/*
 * Dagger module built around a support Fragment, passed to AppComponent.plus for the fragment
 * subcomponent.
 */
package com.mibetec.antivirus.cleaner.virus.security.di.module;

import android.support.v4.app.Fragment;

import dagger.Module;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
