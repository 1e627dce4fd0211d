/*
 * Handlers for taps on the top bar's left and right buttons.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

public interface ITopBarView {
    void onLeftTopBarClicked();
    void onRightTopBarClicked();
}
