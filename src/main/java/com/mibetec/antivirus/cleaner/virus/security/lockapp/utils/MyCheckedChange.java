/*
 * Callback that adapters use to report a user's checkbox toggle.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.utils;

public interface MyCheckedChange {
    void OnChecked(String pack, boolean isChecked);
}
