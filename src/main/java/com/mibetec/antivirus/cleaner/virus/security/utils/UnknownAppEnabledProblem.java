/*
 * Detects that installs from unknown sources are allowed, through the secure setting for
 * non-market apps, and identifies itself by that key.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import android.content.Context;
import android.provider.Settings;

import com.mibetec.antivirus.cleaner.virus.security.model.SystemProblem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Installing apps from unknown sources is allowed. Stored under the "unknownApp" type key.
 */
public class UnknownAppEnabledProblem extends SystemProblem {

    @Override
    public boolean problemExists(Context context) {
        // A missing setting reads as 0, so only an explicit 1 reports the problem.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    @Override
    public String getPackageName() {
        // All instances share this key and so are equal, which lets a white-listed entry hide a
        // newly found one.
        return Settings.Secure.INSTALL_NON_MARKET_APPS;
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        return new JSONObject().put("type", "unknownApp");
    }
}
