/*
 * Supplies the graph's Context: the Application given to the constructor, under the
 * ApplicationScope qualifier.
 */
package com.mibetec.antivirus.cleaner.virus.security.di.module;

import android.app.Application;
import android.content.Context;

import com.mibetec.antivirus.cleaner.virus.security.di.scope.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * This is the Context DaggerAppComponent feeds into SharedVariables.
     */
    @Provides
    @ApplicationScope
    Context provideContext() {
        return application;
    }
}
