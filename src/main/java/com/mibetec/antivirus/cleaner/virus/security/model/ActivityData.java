/*
 * Wraps a package name; hashing and equality use only that name, so instances act as set or map
 * keys per package.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

public class ActivityData {


    private String pack;

    public ActivityData(String pack) {
        this.pack = pack;
    }


    public String getPackage() {
        return pack;
    }


    @Override
    public int hashCode() {
        return pack.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        else {
            return this.pack.equals(((ActivityData) o).pack);
        }
    }
}
