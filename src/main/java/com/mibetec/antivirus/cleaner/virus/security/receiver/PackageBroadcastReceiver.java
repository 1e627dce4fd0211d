/*
 * Forwards package install and removal broadcasts to one listener kept in a static field, so every
 * receiver instance shares it. With no listener set, the broadcasts are dropped.
 */
package com.mibetec.antivirus.cleaner.virus.security.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IPackageChangesListener;

public class PackageBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static, so one call covers receiver instances the system creates later; a new call replaces
     * the previous listener.
     */
    static IPackageChangesListener listener = null;

    public static void setPackageBroadcastListener(IPackageChangesListener listener) {
        PackageBroadcastReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The two checks are independent; an intent matching neither action reaches no callback.
        if (listener != null && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            listener.OnPackageAdded(intent);
        }
        if (listener != null && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            listener.OnPackageRemoved(intent);
        }
    }
}
