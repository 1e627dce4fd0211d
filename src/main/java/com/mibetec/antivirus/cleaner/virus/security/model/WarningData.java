/*
 * Icon, title and body text of one warning entry; each starts as null.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

import android.graphics.drawable.Drawable;

public class WarningData {
    public Drawable icon = null;
    public String text = null;
    public String title = null;
}
