package com.mibetec.antivirus.cleaner.virus.security.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide state kept in the "app_data" preferences: whether a first full scan has finished.
 * Each getInstance reads the stored state; changes persist through serialize.
 */
public class AppData {

    private static final String PREFS = "app_data";
    private static final String KEY_FIRST_SCAN_DONE = "first_scan_done";

    private boolean firstScanDone;

    public static AppData getInstance(Context context) {
        AppData appData = new AppData();
        appData.firstScanDone = prefs(context).getBoolean(KEY_FIRST_SCAN_DONE, false);
        return appData;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getFirstScanDone() {
        return firstScanDone;
    }

    public void setFirstScanDone(boolean firstScanDone) {
        this.firstScanDone = firstScanDone;
    }

    public void serialize(Context context) {
        prefs(context).edit().putBoolean(KEY_FIRST_SCAN_DONE, firstScanDone).apply();
    }
}
