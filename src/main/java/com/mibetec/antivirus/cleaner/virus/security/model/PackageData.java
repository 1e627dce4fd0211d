package com.mibetec.antivirus.cleaner.virus.security.model;

/**
 * A package name, or a mask where '*' matches any run of characters. Identity is the name alone.
 */
public class PackageData {

    protected String packageName;

    public PackageData(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageData && packageName.equals(((PackageData) o).packageName);
    }
}
