/*
 * Tests MonitorShieldService's scans: which installed apps and device settings end up in the
 * menaces cache, the malware list and the user white list, and how package added and removed
 * broadcasts notify and prune the stored sets. Apps are built as PackageInfo objects with an
 * optional installer, one optional activity and requested permissions, then installed through
 * Robolectric's package manager shadow. Sets are compared through json(), which turns each problem
 * into its JSON text in a sorted set, so order does not matter and a reload from file can be
 * checked by plain equality. Scanner and Utils rules for masks, permissions and installers are
 * also checked directly.
 */
package com.mibetec.antivirus.cleaner.virus.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.provider.Settings;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.TestHost;
import com.mibetec.antivirus.cleaner.virus.security.model.AppData;
import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.model.JSONDataSet;
import com.mibetec.antivirus.cleaner.virus.security.model.MenacesCacheSet;
import com.mibetec.antivirus.cleaner.virus.security.model.PermissionData;
import com.mibetec.antivirus.cleaner.virus.security.model.UserWhiteList;
import com.mibetec.antivirus.cleaner.virus.security.utils.DebugUSBEnabledProblem;
import com.mibetec.antivirus.cleaner.virus.security.utils.Scanner;
import com.mibetec.antivirus.cleaner.virus.security.utils.UnknownAppEnabledProblem;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The protection service's scans, its stores and the package events. */
@RunWith(RobolectricTestRunner.class)
public class MonitorShieldServiceTest {

    /**
     * Installer name that the scanner treats as Google Play; apps without it count as installed
     * from elsewhere.
     */
    static final String PLAY = "com.android.vending";

    @Test
    public void homeScansTheAppsAndTheCacheLoadsBack() throws Exception {
        // Five apps: an ad activity from Play, SMS permissions from Play, a sideloaded tool, a
        // listed malware app from Play, and whatsapp with both flags but no installer, which is
        // expected to be left out.
        install("com.ads.game", PLAY, "com.airpush.android.SmartWallActivity");
        install("com.sms.reader", PLAY, null, "android.permission.SEND_SMS", "android.permission.INTERNET");
        PackageInfo sideloaded = install("com.sideload.tool", null, null);
        // 5 << 20 is 5 * 1048576 = 5242880 bytes, the 5 MB of cache the junk check looks for
        // below.
        shadowOf(TestHost.app().getPackageManager()).addPackage(sideloaded, stats("com.sideload.tool", 5 << 20));
        install("com.fakeav.cleaner", PLAY, null);
        install("com.whatsapp", null, "com.airpush.android.SmartWallActivity", "android.permission.SEND_SMS");
        // Turning on ADB adds the USB debugging problem, which shows as "usb" in the cache.
        Settings.Global.putInt(TestHost.app().getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        MainActivity main = TestHost.startHome();
        MonitorShieldService service = main.getMonitorShieldService();
        // The scan runs after home starts, so the test waits until the malware list is filled.
        assertTrue(TestHost.await(() -> !service.getMalwareListPackages().isEmpty()));
        assertEquals(Collections.singletonList("com.fakeav.cleaner"), service.getMalwareListPackages());
        Set<String> cached = json(new MenacesCacheSet(TestHost.app()));
        // Four entries: the ad game, the SMS reader, the sideloaded tool and the USB setting; the
        // malware app goes only to the malware list.
        assertEquals(4, cached.size());
        String all = cached.toString();
        assertTrue(all.contains("com.airpush.android.SmartWallActivity") && all.contains("SEND_SMS")
                && all.contains("\"usb\"") && all.contains("\"packageName\":\"com.sideload.tool\",\"installedThroughGooglePlay\":false"));
        assertFalse(all.contains("whatsapp") || all.contains("fakeav"));

        // A new service loads the same set back from the stored cache.
        assertEquals(cached, json(Robolectric.setupService(MonitorShieldService.class).getMenacesCacheSet()));
        // The junk list picks up the sideloaded tool with its 5242880 bytes of cache.
        assertTrue(TestHost.await(() -> Utils.junkOfApplications.stream().anyMatch(
                junk -> junk.getPackageName().equals("com.sideload.tool") && junk.getCacheSize() == 5 << 20)));
    }

    @Test
    public void packageEventsNotifyAndPruneTheStores() throws Exception {
        AppData appData = AppData.getInstance(TestHost.app());
        // Marking the first scan done and saving it is expected to leave the cache empty when home
        // starts.
        appData.setFirstScanDone(true);
        appData.serialize(TestHost.app());
        TestHost.startHome();
        MonitorShieldService service = MonitorShieldService.sMonitorShieldService;
        assertTrue(TestHost.await(() -> service.getMenacesCacheSet().getItemCount() == 0));
        install("com.risky.app", null, null, "android.permission.READ_SMS");
        install("com.clean.app", PLAY, null);

        // Each added package gets a notification whose ticker ends with the verdict: scanned for a
        // risky app, secure for a Play app, trusted for a maps package that is not even installed.
        Notification risky = packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.risky.app");
        assertTrue(risky.tickerText.toString().endsWith(TestHost.app().getString(R.string.has_been_scanned)));
        assertEquals(MainActivity.class.getName(), shadowOf(risky.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(json(new MenacesCacheSet(TestHost.app())).toString().contains("com.risky.app"));
        assertTrue(packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.clean.app").tickerText.toString()
                .endsWith(TestHost.app().getString(R.string.is_secure)));
        assertTrue(packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.google.android.apps.maps").tickerText.toString()
                .endsWith(TestHost.app().getString(R.string.trusted_message)));

        // The removed app is in both the white list file and the cache; one removal broadcast must
        // prune both.
        service.getUserWhiteList().addItem(new AppProblem("com.risky.app"));
        service.getUserWhiteList().writeToJSON();
        TestHost.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.risky.app")));
        // idle(0) runs the posted work so the broadcast is handled before the files are read.
        TestHost.idle(0);
        assertEquals(0, new MenacesCacheSet(TestHost.app()).getItemCount());
        assertEquals(0, new UserWhiteList(TestHost.app()).getItemCount());
    }

    @Test
    public void userWhiteListKeepsAnAppAndASettingOutOfTheScan() {
        // Sideloading, ADB and unknown sources would give three problems; white-listing the app
        // and the USB setting leaves only unknown sources.
        install("com.sideload.tool", null, null);
        Settings.Global.putInt(TestHost.app().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Settings.Secure.putInt(TestHost.app().getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        MonitorShieldService service = Robolectric.setupService(MonitorShieldService.class);
        service.getUserWhiteList().addItem(new AppProblem("com.sideload.tool"));
        service.getUserWhiteList().addItem(new DebugUSBEnabledProblem());
        service.scanFileSystem();
        assertEquals(Collections.singleton(new UnknownAppEnabledProblem()), service.getMenacesCacheSet().getSet());
    }

    @Test
    public void scannerRulesForMasksPermissionsAndInstallers() {
        // A trailing * matches any rest of the name, but the dot stays literal and a mask without
        // * does not match a longer name.
        assertTrue(Utils.stringMatchesMask("com.airpush.android.Ad", "com.airpush.*"));
        assertFalse(Utils.stringMatchesMask("comXairpush.Ad", "com.airpush.*"));
        assertFalse(Utils.stringMatchesMask("com.whatsapp.plus", "com.whatsapp"));

        PackageInfo pi = install("com.sms.reader", PLAY, null, "android.permission.READ_SMS", "android.permission.INTERNET");
        AppProblem problem = new AppProblem(pi.packageName);
        // Only READ_SMS of the two listed permissions is requested, so one permission is recorded
        // and isDangerous gives its value 2.
        Scanner.scanForSuspiciousPermissionsApp(pi, problem, Set.of(new PermissionData("android.permission.READ_SMS", 2),
                new PermissionData("android.permission.SEND_SMS", 3)));
        assertEquals(1, problem.getPermissions().size());
        assertEquals(2, problem.isDangerous());

        AppProblem fromPlay = new AppProblem(pi.packageName);
        // A Play installer is no menace; another store's installer is.
        Scanner.scanInstalledAppFromGooglePlay(TestHost.app(), fromPlay);
        assertFalse(fromPlay.isMenace());
        install("com.other.store", "com.amazon.venezia", null);
        AppProblem otherStore = new AppProblem("com.other.store");
        Scanner.scanInstalledAppFromGooglePlay(TestHost.app(), otherStore);
        assertTrue(otherStore.isMenace());
    }

    @Test
    public void userWhiteListRoundTripsThroughItsFile() throws Exception {
        UserWhiteList list = new UserWhiteList(TestHost.app());
        AppProblem app = new AppProblem("com.ads.game");
        // The startapp mask matches the app's com.startapp.Ad activity, which is then recorded in
        // the problem and must survive the file round trip.
        Scanner.scanForBlackListedActivityApp(install("com.ads.game", null, "com.startapp.Ad"), app,
                Set.of(new com.mibetec.antivirus.cleaner.virus.security.model.PackageData("com.startapp.*")), new java.util.ArrayList<>());
        list.addItem(app);
        list.addItem(new UnknownAppEnabledProblem());
        list.writeToJSON();
        assertEquals(json(list), json(new UserWhiteList(TestHost.app())));
        assertTrue(json(list).toString().contains("com.startapp.Ad"));
    }

    private static Notification packageEvent(String action, String pkg) {
        // Expects at least one notification after the broadcast; with none, all.get(-1) throws.
        TestHost.app().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        TestHost.idle(0);
        List<Notification> all = shadowOf((NotificationManager) TestHost.app().getSystemService(NotificationManager.class)).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /**
     * A TreeSet of JSON strings makes two sets equal when they hold the same problems in any
     * order.
     */
    private static Set<String> json(JSONDataSet set) throws JSONException {
        Set<String> items = new TreeSet<>();
        for (IProblem problem : set.getSet())
            items.add(problem.buildJSONObject().toString());
        return items;
    }

    private static PackageStats stats(String pkg, long cacheSize) {
        PackageStats stats = new PackageStats(pkg);
        stats.cacheSize = cacheSize;
        return stats;
    }

    /**
     * A null activity leaves activities unset and a null installer leaves none set, which the scan
     * counts as not from Play.
     */
    private static PackageInfo install(String pkg, String installer, String activity, String... permissions) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        if (activity != null) {
            ActivityInfo ai = new ActivityInfo();
            ai.name = activity;
            ai.packageName = pkg;
            pi.activities = new ActivityInfo[]{ai};
        }
        pi.requestedPermissions = permissions;
        shadowOf(TestHost.app().getPackageManager()).installPackage(pi);
        if (installer != null)
            TestHost.app().getPackageManager().setInstallerPackageName(pkg, installer);
        return pi;
    }
}
