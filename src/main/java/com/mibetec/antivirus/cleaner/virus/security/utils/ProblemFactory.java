/*
 * Turns a text key into a new problem object in two steps. First the key becomes a numeric type
 * code, and then that code chooses which concrete problem class to build. An unrecognised key
 * leaves the code at -1, so the method returns null instead of an object.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IFactory;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;

public class ProblemFactory implements IFactory<IProblem> {
    @Override
    public IProblem createInstance(String constructionString) throws IllegalArgumentException {
        int problemType = -1;


        // "unknownApp" gives 2, "app" gives 1, "usb" gives 0, and any other key leaves -1.
        switch(constructionString)
        {
            case "unknownApp":
                problemType = 2;
                break;
            case "usb":
                problemType = 0;
                break;
            case "app":
                problemType = 1;
                break;
            default:
        }

        IProblem problem = null;

        switch (problemType)
        {
            case 0:
                problem = new DebugUSBEnabledProblem();
                break;
            case 1:
                // App problems are built with an empty string argument, so the caller must supply
                // any package details afterwards.
                problem = new AppProblem("");
                break;
            case 2:
                problem = new UnknownAppEnabledProblem();
                break;

            default:

        }
        // Null for every key outside the three handled ones. A null key makes the string switch
        // throw NullPointerException.
        return problem;
    }
}
