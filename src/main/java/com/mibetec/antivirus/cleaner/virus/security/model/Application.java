package com.mibetec.antivirus.cleaner.virus.security.model;

/**
 * A running app and the memory its process holds, in KB.
 */
public class Application {

    private String packageName;
    private String name;
    private int size;

    public Application(String packageName, String name, int size) {
        this.packageName = packageName;
        this.name = name;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }
}
