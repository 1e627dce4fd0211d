package com.mibetec.antivirus.cleaner.virus.security.model;

/**
 * An app the user has locked.
 */
public class AppLock {

    private String packageName;

    public AppLock(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
