/*
 * A storage card's total and free space as two plain longs.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

public class SDCardInfo {
    public long total;
    public long free;
}
