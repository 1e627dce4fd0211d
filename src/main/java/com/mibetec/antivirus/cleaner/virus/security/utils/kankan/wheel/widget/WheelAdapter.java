/*
 * Supplies a wheel's items as strings, how many there are and the maximum item length.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.kankan.wheel.widget;

public interface WheelAdapter {

	String getItem(int index);

	int getItemsCount();

	int getMaximumLength();
}
