/*
 * Start positions for progress, each holding an int that getValue returns; for example, LEFT gives
 * 180.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.progress;

public enum ProgressStartPoint {

    DEFAULT(-90),LEFT(180),RIGHT(0),BOTTOM(90);

    int value;

    ProgressStartPoint(int v){
        value = v;
    }

    public int getValue() {
        return value;
    }
}
