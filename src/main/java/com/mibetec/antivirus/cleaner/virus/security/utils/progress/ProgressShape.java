/*
 * Single setter that takes a ShapeType and returns a ShapeType.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.progress;

public interface ProgressShape {

    ShapeType setType(ShapeType type);

}
