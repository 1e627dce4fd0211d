/*
 * Dagger module built around an Activity, passed to AppComponent.plus to create the activity
 * subcomponent.
 */
package com.mibetec.antivirus.cleaner.virus.security.di.module;

import android.app.Activity;

import dagger.Module;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
