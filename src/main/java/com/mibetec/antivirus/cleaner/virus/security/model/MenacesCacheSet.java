package com.mibetec.antivirus.cleaner.virus.security.model;

import android.content.Context;

import com.mibetec.antivirus.cleaner.virus.security.data.DataConfig;

/**
 * The menaces found so far, kept in menacescache.json.
 */
public class MenacesCacheSet extends JSONDataSet {

    public MenacesCacheSet(Context context) {
        super(context, DataConfig.MENACES_CACHE_JSON);
    }
}
