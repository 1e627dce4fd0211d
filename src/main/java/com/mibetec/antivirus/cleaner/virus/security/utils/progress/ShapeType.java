/*
 * The shapes a progress view can take: circle, arc, line or segmented circle.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.progress;

public enum ShapeType {

    CIRCLE,ARC,LINE,SEGMENT_CIRCLE

}
