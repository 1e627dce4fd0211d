package com.mibetec.antivirus.cleaner.virus.security.utils;

import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.model.PackageData;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IDataSet;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Queries over problem sets.
 */
public class ProblemsDataSetTools {

    /**
     * Removes the app problem of the package; false when the set held none.
     */
    public static boolean removeAppProblemByPackage(IDataSet<IProblem> dataSet, String packageName) {
        return dataSet.removeItem(new AppProblem(packageName));
    }

    /**
     * The set's app problems, as package data for white list matching.
     */
    public static Set<PackageData> getAppProblemsAsPackageDataList(IDataSet<IProblem> dataSet) {
        Set<PackageData> packages = new HashSet<>();
        for (IProblem problem : dataSet.getSet()) {
            if (problem.getType() == IProblem.ProblemType.AppProblem)
                packages.add((AppProblem) problem);
        }
        return packages;
    }

    public static void getAppProblems(Collection<? extends IProblem> problems, Collection<IProblem> appProblems) {
        for (IProblem problem : problems) {
            if (problem.getType() == IProblem.ProblemType.AppProblem)
                appProblems.add(problem);
        }
    }
}
