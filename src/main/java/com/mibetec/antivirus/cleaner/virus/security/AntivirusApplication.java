/*
 * Application subclass that, on process start, sets up crash reporting, publishes itself as a
 * static singleton, builds the dependency graph, sets a default font and logs an analytics event.
 * Other code reaches the graph through getInstance().getAppComponent(), which only works after
 * onCreate has run.
 */
package com.mibetec.antivirus.cleaner.virus.security;

import android.app.Application;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.mibetec.antivirus.cleaner.virus.security.di.component.AppComponent;
import com.mibetec.antivirus.cleaner.virus.security.di.component.DaggerAppComponent;
import com.mibetec.antivirus.cleaner.virus.security.di.module.AppModule;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AntivirusApplication extends Application {
    private AppComponent appComponent;

    /**
     * Set in onCreate and null until then, so getInstance called earlier returns null.
     */
    private static AntivirusApplication instance;

    private FirebaseAnalytics mFirebaseAnalytics;

    public static synchronized AntivirusApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in onCreate, so Crashlytics is already started if a later step throws.
        Fabric.with(this, new Answers(), new Crashlytics());
        instance = this;
        // The component is built once per process; getAppComponent returns null if called before
        // this line.
        appComponent = initDagger(this);

        // Sets a default font asset for Calligraphy, with R.attr.fontPath as the attribute views
        // can use to choose another font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/ArimaMadurai-Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a SELECT_CONTENT event with fixed item values each time the process is created, not
        // each time a screen opens.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "open");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "openope");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Protected, so a subclass can return a different component; AppModule receives this
     * application.
     */
    protected AppComponent initDagger(AntivirusApplication application) {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .build();
    }

}
