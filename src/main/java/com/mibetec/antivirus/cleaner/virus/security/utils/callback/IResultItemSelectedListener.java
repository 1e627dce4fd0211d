/*
 * Callback invoked when a problem in the results is selected, passed with its image view and a
 * context.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

import android.content.Context;
import android.widget.ImageView;

public interface IResultItemSelectedListener {

    void onItemSelected(IProblem problem, ImageView view, Context context);

}
