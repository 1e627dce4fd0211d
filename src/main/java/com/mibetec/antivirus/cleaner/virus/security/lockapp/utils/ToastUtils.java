/*
 * Shows a short toast centred on screen, from either literal text or a string resource.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, CharSequence message) {
        Toast mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Zero x and y offsets keep the toast at the exact centre.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


    /**
     * Toast.makeText resolves rId itself, so it must name a string resource.
     */
    public static void showToast(Context context, int rId) {
        Toast mToast = Toast.makeText(context, rId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

}
