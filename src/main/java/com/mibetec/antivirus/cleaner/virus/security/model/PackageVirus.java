/*
 * Gson target for a JSON object whose "data" array lists package name strings.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PackageVirus {
    @SerializedName("data")
    public List<String> data = new ArrayList<>();
}
