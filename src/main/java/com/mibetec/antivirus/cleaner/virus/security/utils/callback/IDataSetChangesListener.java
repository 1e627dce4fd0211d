/*
 * Callback with no arguments that is invoked when a data set changes.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

public interface IDataSetChangesListener {

    void onSetChanged();

}
