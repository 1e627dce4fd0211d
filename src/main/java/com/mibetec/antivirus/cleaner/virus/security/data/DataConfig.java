/*
 * Constant holder declared as an annotation type, whose members are implicitly public static
 * final. It holds file names for JSON lists and caches, plus the platform's package-added and
 * package-removed broadcast action strings.
 */
package com.mibetec.antivirus.cleaner.virus.security.data;

public @interface DataConfig {
    String MENACES_CACHE_JSON = "menacescache.json";
    String WHITE_LIST_JSON = "whiteList.json";
    String VIRUS_JSON = "virus.json";
    String BLACK_LIST_PACKAGES_JSON = "blackListPackages.json";
    String BLACK_LIST_ACTIVITY_JSON = "blackListActivities.json";
    String USER_WHITE_LIST_JSON = "userwhitelist.json";
    String APPS_LOCKED_JSON = "apps_locked.json";
    String PACKAGE_ADDED = "android.intent.action.PACKAGE_ADDED";
    String PACKAGE_REMOVED = "android.intent.action.PACKAGE_REMOVED";
    String PERMISSIONS_JSON = "permissions.json";
}
