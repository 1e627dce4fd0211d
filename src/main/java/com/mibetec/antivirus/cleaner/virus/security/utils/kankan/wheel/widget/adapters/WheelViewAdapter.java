/*
 * Supplies a wheel's item views by index and an empty-item view, each able to reuse a convertView,
 * along with the item count; DataSetObservers registered here can be told when the data changes.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getItem(int index, View convertView, ViewGroup parent);

	int getItemsCount();

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);

}
