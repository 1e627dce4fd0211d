/*
 * Pairs a float value with the text suffix shown after it.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

public class StorageSize {
    public String suffix;
    public float value;
}
