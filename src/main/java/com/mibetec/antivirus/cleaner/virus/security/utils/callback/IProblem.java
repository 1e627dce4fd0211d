/*
 * A detected problem of app, system or ads type that can check whether it still exists on a
 * device, give its package name or setting and its danger level, and move to and from JSON.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils.callback;

import android.content.Context;

public interface IProblem extends IJSONSerializer{
     enum ProblemType{
        AppProblem,SystemProblem,Adstype
    }

    boolean problemExists(Context context);


    /**
     * @return   恶意软件的包名，系统问题的设置字符串
     */
    String getPackageName();

    /**
     *
     * @return 该危险项的危险程度
     */
    int isDangerous();

    ProblemType getType();

}
