/*
 * Callbacks for packages being added and removed, each given the Intent that reported the change.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

import android.content.Intent;

public interface IPackageChangesListener {

    void OnPackageAdded(Intent intent);

    void OnPackageRemoved(Intent intent);

}
