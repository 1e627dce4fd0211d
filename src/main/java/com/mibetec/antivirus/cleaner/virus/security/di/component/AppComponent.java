/*
 * Declares the Dagger graph built from AppModule and two subcomponents that inherit its bindings:
 * plus with a FragmentModule gives the injector for MainFragment, and plus with an ActivityModule
 * gives the one for MainActivity and ScanActivity.
 */
package com.mibetec.antivirus.cleaner.virus.security.di.component;

import com.mibetec.antivirus.cleaner.virus.security.di.module.ActivityModule;
import com.mibetec.antivirus.cleaner.virus.security.di.module.AppModule;
import com.mibetec.antivirus.cleaner.virus.security.di.module.FragmentModule;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.ScanActivity;

import dagger.Component;
import dagger.Subcomponent;

import javax.inject.Singleton;

/**
 * The application graph: SharedVariables is one instance for the process.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Each call builds a new subcomponent around the given module.
     */
    FragmentComponent plus(FragmentModule fragmentModule);

    ActivityComponent plus(ActivityModule activityModule);

    @Subcomponent(modules = FragmentModule.class)
    interface FragmentComponent {
        void inject(MainFragment fragment);
    }

    @Subcomponent(modules = ActivityModule.class)
    interface ActivityComponent {
        void inject(MainActivity activity);

        void inject(ScanActivity activity);
    }
}
