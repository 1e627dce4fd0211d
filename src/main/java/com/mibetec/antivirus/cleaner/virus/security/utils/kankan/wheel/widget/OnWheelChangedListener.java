/*
 * Callback given the wheel together with its old and new values when the value changes.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.kankan.wheel.widget;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
