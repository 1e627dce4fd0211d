/*
 * Detects USB debugging through the global ADB setting and identifies itself by that setting's
 * key.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import android.content.Context;
import android.provider.Settings;

import com.mibetec.antivirus.cleaner.virus.security.model.SystemProblem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * USB debugging is on. Stored under the "usb" type key.
 */
public class DebugUSBEnabledProblem extends SystemProblem {

    @Override
    public boolean problemExists(Context context) {
        // A missing setting reads as 0, so only an explicit 1 counts as enabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    @Override
    public String getPackageName() {
        // Returning the key makes all instances equal under SystemProblem's equality.
        return Settings.Global.ADB_ENABLED;
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        return new JSONObject().put("type", "usb");
    }
}
