/*
 * Callbacks invoked when a wheel starts scrolling and when it finishes.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.kankan.wheel.widget;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
