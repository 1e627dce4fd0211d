/*
 * Receives the completion callback of a package data removal and ignores its result.
 */
package com.mibetec.antivirus.cleaner.virus.security.receiver;

import android.content.pm.IPackageDataObserver;

public class CachePackageDataObserver extends IPackageDataObserver.Stub {
    @Override
    public void onRemoveCompleted(String packagename, boolean flag) {
    }
}
