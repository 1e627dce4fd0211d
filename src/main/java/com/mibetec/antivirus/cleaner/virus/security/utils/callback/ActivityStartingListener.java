/*
 * Callback that receives a bundle name when an activity is starting.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

public interface ActivityStartingListener {

    void onActivityStarting(String bundleName);

}
