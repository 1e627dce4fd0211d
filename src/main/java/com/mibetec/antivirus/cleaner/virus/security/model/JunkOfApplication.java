package com.mibetec.antivirus.cleaner.virus.security.model;

/**
 * An app and the size of its cache, in bytes.
 */
public class JunkOfApplication {

    private String packageName;
    private long cacheSize;

    public JunkOfApplication(String packageName, long cacheSize) {
        this.packageName = packageName;
        this.cacheSize = cacheSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getCacheSize() {
        return cacheSize;
    }
}
