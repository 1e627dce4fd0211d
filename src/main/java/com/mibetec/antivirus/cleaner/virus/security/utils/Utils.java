/*
 * Helpers for the package manager, activity manager and notifications. App lists come from
 * getInstalledPackages and are filtered by the system flag or by a launcher intent; running apps
 * come from the activity manager together with their memory. getCacheSize and clearCache reach
 * hidden package-manager methods by reflection and work asynchronously. getCacheSize empties
 * junkOfApplications and lets observer callbacks refill it later, so readers see the list grow
 * after the call returns. The remaining helpers start store, share and search activities.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.support.v4.app.NotificationCompat;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.model.AppLock;
import com.mibetec.antivirus.cleaner.virus.security.model.Application;
import com.mibetec.antivirus.cleaner.virus.security.model.JunkOfApplication;
import com.mibetec.antivirus.cleaner.virus.security.receiver.CachePackageDataObserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Utils {

    /**
     * Filled by getCacheSize as the package manager reports each app's cache.
     */
    public static List<JunkOfApplication> junkOfApplications = new CopyOnWriteArrayList<>();
    public static int numOfPackages;

    public static String loadJSONFromAsset(Context context, String fileName) {
        // Reads the whole asset in one go, into a buffer sized by available(), and decodes it as
        // UTF-8; any IOException gives null.
        try (InputStream is = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<PackageInfo> getApps(Context context, int flags) {
        return context.getPackageManager().getInstalledPackages(flags);
    }

    public static List<PackageInfo> getNonSystemApps(Context context, List<PackageInfo> packages) {
        List<PackageInfo> nonSystemApps = new ArrayList<>();
        for (PackageInfo pi : packages) {
            // Tests the FLAG_SYSTEM bit; preinstalled apps carry it, so they are left out.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                nonSystemApps.add(pi);
        }
        return nonSystemApps;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * The app's label, or the package name when the package is not installed.
     */
    public static String getAppNameFromPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static Drawable getIconFromPackage(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // A package that is not installed gets the system's default activity icon.
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * The non-system packages that have a launcher activity.
     */
    public static List<String> getInstalledApps(Context context) {
        List<String> apps = new ArrayList<>();
        for (PackageInfo pi : getNonSystemApps(context, getApps(context, 0))) {
            // Apps without a launcher entry, such as pure services, get a null intent and are
            // skipped.
            if (context.getPackageManager().getLaunchIntentForPackage(pi.packageName) != null)
                apps.add(pi.packageName);
        }
        return apps;
    }

    /**
     * '*' in the mask matches any run of characters; everything else matches itself.
     */
    public static boolean stringMatchesMask(String s, String mask) {
        // Quotes the whole mask literally and reopens the quote around each star, so com.* becomes
        // \Qcom.\E.*\Q\E: com.foo matches, comXfoo does not. matches requires the whole string to
        // fit, so com.* does not match org.com.x.
        return s.matches(("\\Q" + mask + "\\E").replace("*", "\\E.*\\Q"));
    }

    /**
     * The running processes of non-system apps other than this one, with their memory in KB.
     */
    public static List<Application> getRunningApplications(Context context) {
        List<Application> applications = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            // Leaves this app's own main process out of the list.
            if (process.processName.equals(context.getPackageName()))
                continue;
            try {
                // The process name is looked up as a package name; a named process such as
                // pkg:remote is not a package, so it throws NameNotFoundException and is skipped.
                ApplicationInfo info = pm.getApplicationInfo(process.processName, 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    continue;
                // Robolectric's ActivityManager answers null here.
                Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
                // Only one pid was asked for, so entry 0 is that process; getTotalPss is in
                // kilobytes.
                applications.add(new Application(info.packageName, pm.getApplicationLabel(info).toString(),
                        memory == null ? 0 : memory[0].getTotalPss()));
            } catch (PackageManager.NameNotFoundException e) {
                // A process that is not an installed app.
            }
        }
        return applications;
    }

    public static List<AppLock> getAppLock(Context context) {
        List<AppLock> appLocks = new ArrayList<>();
        // Makes one AppLock per package name that SharedVariables returns, in the same order.
        for (String packageName : new SharedVariables(context).getListAppActive())
            appLocks.add(new AppLock(packageName));
        return appLocks;
    }

    /**
     * A null intent gives a notification that opens nothing.
     */
    public static void notificatePush(Context context, int id, int iconRes, String ticker, String title, String text, Intent intent) {
        String channel = "monitor_shield";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating the same channel id again
        // leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(iconRes).setTicker(ticker).setContentTitle(title).setContentText(text).setAutoCancel(true);
        if (intent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; a service matches by its full class
        // name.
        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Asks the package manager for every installed app's sizes through the hidden
     * getPackageSizeInfo; the answers arrive later and fill junkOfApplications.
     */
    public static void getCacheSize(Context context) {
        // Emptied before the requests go out, so the list holds only this round's answers as they
        // arrive.
        junkOfApplications.clear();
        IPackageStatsObserver observer = new IPackageStatsObserver.Stub() {
            @Override
            public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                // Failed answers are dropped, so the list can end up shorter than the package
                // count.
                if (succeeded)
                    junkOfApplications.add(new JunkOfApplication(stats.packageName, stats.cacheSize));
            }
        };
        PackageManager pm = context.getPackageManager();
        try {
            // If the method is absent, the reflection exception is printed and no request is made,
            // which leaves the list empty.
            java.lang.reflect.Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            // Sends one asynchronous request per installed package, system apps included, and all
            // of them share one observer.
            for (PackageInfo pi : getApps(context, 0))
                getPackageSizeInfo.invoke(pm, pi.packageName, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the package manager, through the hidden freeStorageAndNotify, to free as much storage as
     * it can, which clears every app's cache.
     */
    public static void clearCache(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Requesting Long.MAX_VALUE bytes makes the system free all the cache it can;
            // CachePackageDataObserver receives the result.
            pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                    .invoke(pm, Long.MAX_VALUE, new CachePackageDataObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kills the background processes of each app.
     */
    public static void phoneBoost(Context context, List<Application> applications) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only background processes are killed; an app in the foreground keeps running.
        for (Application application : applications)
            am.killBackgroundProcesses(application.getPackageName());
    }

    public static void openMarket(Context context, String packageName) {
        // The market scheme opens the store page for the package.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void shareApplication(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares this app's own store link as plain text.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(intent);
    }

    public static void moreApplication(Context context) {
        // Opens a store search by publisher.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Mibetec")));
    }

    public static void searchOnMarket(Context context, String query) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query)));
    }
}
