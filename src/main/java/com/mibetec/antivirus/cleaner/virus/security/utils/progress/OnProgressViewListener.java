/*
 * Callbacks for progress updates, which carry a float value, and for completion.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.progress;

public interface OnProgressViewListener {

    void onProgressUpdate(float progress);

    void onFinish();

}
