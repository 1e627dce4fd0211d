package com.mibetec.antivirus.cleaner.virus.security.model;

import android.content.Context;

import com.mibetec.antivirus.cleaner.virus.security.data.DataConfig;

/**
 * The apps the user trusts and the settings the user ignores, kept in userwhitelist.json.
 */
public class UserWhiteList extends JSONDataSet {

    public UserWhiteList(Context context) {
        super(context, DataConfig.USER_WHITE_LIST_JSON);
    }
}
