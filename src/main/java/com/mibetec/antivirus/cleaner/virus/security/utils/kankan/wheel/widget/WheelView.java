package com.mibetec.antivirus.cleaner.virus.security.utils.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// The wheel type the listeners in this package name; nothing uses it beyond that.
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
