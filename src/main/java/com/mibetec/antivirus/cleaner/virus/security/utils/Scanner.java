/*
 * Checks installed packages against masks, permission lists, the installer and a virus list, and
 * checks device settings against the user white list. The list scans share one results set. For
 * each package, getAppProblem returns the problem an earlier scan already put there, or a fresh
 * one; the single-package scan adds its findings; and the problem enters the set only when
 * isMenace is true. Running several list scans over the same set therefore merges their findings
 * per package, and a clean package leaves no entry.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import com.mibetec.antivirus.cleaner.virus.security.model.ActivityData;
import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.model.PackageData;
import com.mibetec.antivirus.cleaner.virus.security.model.PermissionData;
import com.mibetec.antivirus.cleaner.virus.security.model.UserWhiteList;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * The scan rules. The list scans add each package's findings to one AppProblem in the result set,
 * which enters the set once it is a menace.
 */
public class Scanner {

    public static final String GOOGLE_PLAY_INSTALLER = "com.android.vending";

    /**
     * True when any mask matches; for example the mask com.ads.* matches com.ads.Banner. An empty
     * set gives false. The same test serves the activity blacklist.
     */
    public static boolean isAppWhiteListed(String packageName, Set<PackageData> whiteListPackages) {
        for (PackageData packageData : whiteListPackages) {
            if (Utils.stringMatchesMask(packageName, packageData.getPackageName()))
                return true;
        }
        return false;
    }

    /**
     * The app's activities whose class names match a blacklist mask (the white list's mask rule)
     * are gathered in recycleList and added to the problem.
     */
    public static void scanForBlackListedActivityApp(PackageInfo pi, AppProblem appProblem, Set<PackageData> blackListActivities, List<ActivityInfo> recycleList) {
        // The list is shared by every package of one list scan, so it is emptied first to drop the
        // previous package's activities.
        recycleList.clear();
        // activities is null when the package info was fetched without activity data or the app
        // declares none.
        if (pi.activities != null) {
            for (ActivityInfo activityInfo : pi.activities) {
                if (isAppWhiteListed(activityInfo.name, blackListActivities))
                    recycleList.add(activityInfo);
            }
        }
        for (ActivityInfo activityInfo : recycleList)
            appProblem.addActivity(new ActivityData(activityInfo.name));
    }

    public static void scanForSuspiciousPermissionsApp(PackageInfo pi, AppProblem appProblem, Set<PermissionData> suspiciousPermissions) {
        // requestedPermissions is null when the app requests nothing or the info was fetched
        // without permission data.
        if (pi.requestedPermissions == null)
            return;
        List<String> requested = Arrays.asList(pi.requestedPermissions);
        for (PermissionData permission : suspiciousPermissions) {
            // Matching is by exact name: a requested permission counts only if it is the same
            // string as the entry's name.
            if (requested.contains(permission.getPermissionName()))
                appProblem.addPermission(permission);
        }
    }

    public static void scanInstalledAppFromGooglePlay(Context context, AppProblem appProblem) {
        // The installer name can be null when the install source is unknown; equals on the
        // constant then gives false.
        String installer = context.getPackageManager().getInstallerPackageName(appProblem.getPackageName());
        appProblem.setInstalledThroughGooglePlay(GOOGLE_PLAY_INSTALLER.equals(installer));
    }

    public static void scanForBlackListedActivityApps(List<PackageInfo> packages, Set<PackageData> blackListActivities, Set<IProblem> results) {
        List<ActivityInfo> recycleList = new ArrayList<>();
        for (PackageInfo pi : packages) {
            AppProblem appProblem = getAppProblem(results, pi.packageName);
            scanForBlackListedActivityApp(pi, appProblem, blackListActivities, recycleList);
            if (appProblem.isMenace())
                results.add(appProblem);
        }
    }

    public static void scanForSuspiciousPermissionsApps(List<PackageInfo> packages, Set<PermissionData> suspiciousPermissions, Set<IProblem> results) {
        for (PackageInfo pi : packages) {
            AppProblem appProblem = getAppProblem(results, pi.packageName);
            scanForSuspiciousPermissionsApp(pi, appProblem, suspiciousPermissions);
            if (appProblem.isMenace())
                results.add(appProblem);
        }
    }

    public static void scanInstalledAppsFromGooglePlay(Context context, List<PackageInfo> packages, Set<IProblem> results) {
        for (PackageInfo pi : packages) {
            AppProblem appProblem = getAppProblem(results, pi.packageName);
            scanInstalledAppFromGooglePlay(context, appProblem);
            if (appProblem.isMenace())
                results.add(appProblem);
        }
    }

    /**
     * Adds each system problem that is present and not in the user white list.
     */
    public static void scanSystemProblems(Context context, UserWhiteList userWhiteList, Set<IProblem> results) {
        // Only these two settings are checked; fresh instances work here because equality goes by
        // settings key.
        for (IProblem problem : new IProblem[]{new DebugUSBEnabledProblem(), new UnknownAppEnabledProblem()}) {
            if (problem.problemExists(context) && !userWhiteList.getSet().contains(problem))
                results.add(problem);
        }
    }

    /**
     * The installed packages whose names are in the virus list.
     */
    public static List<String> scanVirus(List<PackageInfo> packages, List<String> virusListPackages) {
        List<String> found = new ArrayList<>();
        for (PackageInfo pi : packages) {
            // Only exact package names count here, unlike the mask checks; each lookup walks the
            // whole list.
            if (virusListPackages.contains(pi.packageName))
                found.add(pi.packageName);
        }
        return found;
    }

    /**
     * The package's problem already in the results, or a new one.
     */
    private static AppProblem getAppProblem(Set<IProblem> results, String packageName) {
        // Linear search over results, so a list scan costs packages times results; only AppProblem
        // entries are considered, so a system problem never matches.
        for (IProblem problem : results) {
            if (problem instanceof AppProblem && problem.getPackageName().equals(packageName))
                return (AppProblem) problem;
        }
        // A new problem is not yet in results; the caller adds it only if it turns out to be a
        // menace.
        return new AppProblem(packageName);
    }
}
