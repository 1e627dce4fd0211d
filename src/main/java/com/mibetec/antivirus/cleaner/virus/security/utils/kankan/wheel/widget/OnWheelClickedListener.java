/*
 * Callback given the wheel and the index of the item that was clicked.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.kankan.wheel.widget;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);
}
