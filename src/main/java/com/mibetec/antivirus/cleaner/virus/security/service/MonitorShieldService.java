/*
 * Runs as a sticky, bound background service that loads package and permission rules from bundled
 * JSON assets, scans apps against them and guards locked apps. onCreate publishes the static
 * instance, hooks a listener into PackageBroadcastReceiver and registers it for installs and
 * removals. It then loads the asset sets and app lists and starts a one-second timer that calls
 * checkLockedApp. An install triggers scanApp for that package, while an uninstall drops the
 * package from the menace cache and the user white list and writes both back. Results reach one
 * bound client through IClientInterface and also go out as notifications.
 */
package com.mibetec.antivirus.cleaner.virus.security.service;

import android.app.Activity;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.DataConfig;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.view.GestureCheckActivity;
import com.mibetec.antivirus.cleaner.virus.security.model.AppData;
import com.mibetec.antivirus.cleaner.virus.security.model.AppLock;
import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.model.Application;
import com.mibetec.antivirus.cleaner.virus.security.model.MenacesCacheSet;
import com.mibetec.antivirus.cleaner.virus.security.model.PackageData;
import com.mibetec.antivirus.cleaner.virus.security.model.PackageVirus;
import com.mibetec.antivirus.cleaner.virus.security.model.PermissionData;
import com.mibetec.antivirus.cleaner.virus.security.model.UserWhiteList;
import com.mibetec.antivirus.cleaner.virus.security.receiver.PackageBroadcastReceiver;
import com.mibetec.antivirus.cleaner.virus.security.utils.ProblemsDataSetTools;
import com.mibetec.antivirus.cleaner.virus.security.utils.Scanner;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IPackageChangesListener;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorShieldService extends Service {

    /**
     * Set to the running instance in onCreate, so other code can reach the service without
     * binding.
     */
    public static MonitorShieldService sMonitorShieldService;
    final String logTag = MonitorShieldService.class.getSimpleName();
    private final IBinder binder = new MonitorShieldLocalBinder();
    /**
     * Static and bumped after each push in scanApp, so successive notifications are given
     * different ids.
     */
    static int currentNotificationId = 0;
    /**
     * Filled from asset JSON in loadDataFiles. White list entries serve as masks for
     * Utils.stringMatchesMask rather than exact names.
     */
    Set<PackageData> whiteListPackages, blackListPackages, blackListActivities;
    /**
     * Package names from the virus asset. loadDataFiles appends to this list; scanFileSystem
     * checks every installed package against it.
     */
    List<String> virusListPackages = new ArrayList<>();
    Set<PermissionData> suspiciousPermissions;
    PackageBroadcastReceiver packageBroadcastReceiver;
    /**
     * Only one client at a time: registerClient replaces any earlier one, and null means no
     * callbacks are sent.
     */
    IClientInterface clientInterface = null;
    MenacesCacheSet menacesCacheSet = null;
    UserWhiteList userWhiteList = null;
    List<Application> runningApplications;
    List<AppLock> appLock;
    /**
     * Replaced by each scanFileSystem run and empty until the first one.
     */
    List<String> virusScanResult = new ArrayList<>();
    private TimerTask lockAppTask;
    /**
     * The last other app seen in front, so a locked app is asked for only when it newly comes to
     * the front, or again while it stays there after its check was left without the pattern.
     */
    private String lastForegroundPackage;

    private boolean isBoosterRunning = false;

    public Set<PackageData> getWhiteListPackages() {
        return whiteListPackages;
    }

    public Set<PackageData> getBlackListPackages() {
        return blackListPackages;
    }

    public Set<PackageData> getBlackListActivities() {
        return blackListActivities;
    }

    public Set<PermissionData> getSuspiciousPermissions() {
        return suspiciousPermissions;
    }

    public UserWhiteList getUserWhiteList() {
        return userWhiteList;
    }

    public MenacesCacheSet getMenacesCacheSet() {
        return menacesCacheSet;
    }

    /**
     * Returns the latest virus scan matches, not the full virus list loaded from assets.
     */
    public List<String> getMalwareListPackages() {
        return virusScanResult;
    }

    public void registerClient(IClientInterface clientInterface) {
        this.clientInterface = clientInterface;
    }


    public void unRegisterClient() {
        this.clientInterface = null;
    }

    public List<Application> getRunningApplications() {
        return runningApplications;
    }

    public List<AppLock> getAppLock() {
        return appLock;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed. The start
        // intent is not read.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        sMonitorShieldService = this;


        packageBroadcastReceiver = new PackageBroadcastReceiver();
        // Set statically, so the listener applies to every PackageBroadcastReceiver instance,
        // including the one registered below.
        PackageBroadcastReceiver.setPackageBroadcastListener(new IPackageChangesListener() {

            @Override
            public void OnPackageAdded(Intent intent) {

                SharedPreferences preferences = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
                // Auto scan counts as on while the Settings preference has never been written.
                if (preferences.getBoolean("auto_scan", true)) {
                    // The package name is the scheme-specific part of the intent's URI, e.g.
                    // package:com.example.app gives com.example.app.
                    scanApp(intent.getData().getSchemeSpecificPart());
                }
            }

            @Override
            public void OnPackageRemoved(Intent intent) {

                String packageName = intent.getData().getSchemeSpecificPart();

                // Both lists are written back to JSON whether or not the package was found in
                // them.
                if (ProblemsDataSetTools.removeAppProblemByPackage(menacesCacheSet, packageName)) {
                    Log.e(logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName + " was removed from menace list because it was uninstalled.");
                } else {
                    Log.e(logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName + " could no be removed from menaceCache while being uninstalled. ERRRRRORRRRRRRR!!!!!!");
                }

                menacesCacheSet.writeToJSON();

                if (ProblemsDataSetTools.removeAppProblemByPackage(userWhiteList, packageName)) {
                    Log.e(logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName + " was removed from white list because it was uninstalled.");
                } else {
                    Log.e(logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName + " could no be removed from white while being uninstalled. ERRRRRORRRRRRRR!!!!!!");
                }

                userWhiteList.writeToJSON();
            }
        });
        // Registers the receiver, then builds the sets and lists that scanApp and scanFileSystem
        // read.
        registerPackageReceive();
        loadDataFiles();
        loadData();

        lockAppTask = new TimerTask() {
            @Override
            public void run() {
                checkLockedApp();
            }
        };
        // Daemon timer: the first check runs after 1 s and then every 1 s, each on the timer's own
        // thread rather than the main thread.
        new Timer(true).schedule(lockAppTask, 1000, 1000);
    }

    /**
     * With the lock on, asks for the pattern when the app in front (the latest one moved to the
     * foreground over the last 10 s) is a locked one.
     */
    void checkLockedApp() {
        // Settings are read fresh on each tick, so turning the lock off takes effect within about
        // a second.
        SharedVariables sharedVariables = new SharedVariables(this);
        if (!sharedVariables.isEnableLock())
            return;
        long now = System.currentTimeMillis();
        // Looks back over a 10 000 ms window ending now. If no app moved to the front in that
        // time, front stays null and nothing is checked.
        UsageEvents events = ((UsageStatsManager) getSystemService(USAGE_STATS_SERVICE)).queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        // Events are read oldest first, so the last MOVE_TO_FOREGROUND kept wins; e.g. A then B
        // within the window gives B.
        while (events.getNextEvent(event)) {
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
                front = event.getPackageName();
        }
        // Ticks where this app is in front, such as while the pattern screen shows, return before
        // lastForegroundPackage changes. A locked app coming back afterwards therefore does not
        // count as new.
        if (front == null || front.equals(getPackageName()))
            return;
        boolean newlyInFront = !front.equals(lastForegroundPackage);
        lastForegroundPackage = front;
        // Example: locked app X comes to front and is prompted for. On later ticks X is not new,
        // so the prompt repeats only while getLastAppEnterCorrentPwd() is false.
        if (!newlyInFront && sharedVariables.getLastAppEnterCorrentPwd())
            return;
        // Reads the locked list from Utils on each tick instead of the appLock field, so changes
        // show without calling loadData.
        for (AppLock lock : Utils.getAppLock(this)) {
            if (front.equals(lock.getPackageName())) {
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
                // The checked package goes along as EXTRA_PACKAGE.
                startActivity(new Intent(this, GestureCheckActivity.class)
                        .putExtra(GestureCheckActivity.EXTRA_PACKAGE, front)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
    }

    private void registerPackageReceive() {
        final IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The package scheme is required because these broadcasts carry a package: URI; without it
        // the filter would not match them.
        packageFilter.addDataScheme("package");

        registerReceiver(packageBroadcastReceiver, packageFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate and stops further lock checks. The static
        // listener stays set.
        unregisterReceiver(packageBroadcastReceiver);
        packageBroadcastReceiver = null;
        if (lockAppTask != null)
            lockAppTask.cancel();

    }

    @Override
    public IBinder onBind(Intent i) {
        return binder;
    }

    private void loadDataFiles() {

        // Each call starts these four sets empty, whereas virusListPackages is only appended to.
        whiteListPackages = new HashSet<>();
        blackListPackages = new HashSet<>();
        blackListActivities = new HashSet<>();
        suspiciousPermissions = new HashSet<>();

        userWhiteList = new UserWhiteList(this);
        menacesCacheSet = new MenacesCacheSet(this);

        // whiteListPackages
        try {
            // Each asset is parsed in its own try. A JSONException stops that list at the failing
            // entry, keeps the entries added before it, and lets the other lists still load.
            JSONObject json = new JSONObject(Utils.loadJSONFromAsset(this, DataConfig.WHITE_LIST_JSON));
            JSONArray dataArr = json.getJSONArray("data");
            JSONObject temp;
            for (int i = 0; i < dataArr.length(); i++) {
                temp = dataArr.getJSONObject(i);
                // Adding to a HashSet drops an entry equal to one already present.
                whiteListPackages.add(new PackageData(temp.getString("packageName")));
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // blackListPackages
        try {
            JSONObject json = new JSONObject(Utils.loadJSONFromAsset(this, DataConfig.BLACK_LIST_PACKAGES_JSON));
            JSONArray dataArr = json.getJSONArray("data");
            JSONObject temp;
            for (int i = 0; i < dataArr.length(); i++) {
                temp = dataArr.getJSONObject(i);
                blackListPackages.add(new PackageData(temp.getString("packageName")));
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // blackListActivities
        try {
            JSONObject json = new JSONObject(Utils.loadJSONFromAsset(this, DataConfig.BLACK_LIST_ACTIVITY_JSON));
            JSONArray dataArr = json.getJSONArray("data");
            JSONObject temp;
            for (int i = 0; i < dataArr.length(); i++) {
                temp = dataArr.getJSONObject(i);
                blackListActivities.add(new PackageData(temp.getString("packageName")));
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // virusListPackages
        Gson gson = new GsonBuilder().create();
        // Parsed with Gson outside any try block, so Gson's unchecked parse exceptions propagate
        // out of loadDataFiles and onCreate.
        List<String> packageVirusList = gson.fromJson(Utils.loadJSONFromAsset(this, DataConfig.VIRUS_JSON),
                PackageVirus.class).data;
        // Appends, so a second call would hold each name twice.
        virusListPackages.addAll(packageVirusList);


        // suspiciousPermissions
        try {
            JSONObject json = new JSONObject(Utils.loadJSONFromAsset(this, DataConfig.PERMISSIONS_JSON));
            JSONArray dataArr = json.getJSONArray("data");
            JSONObject temp;
            for (int i = 0; i < dataArr.length(); i++) {
                temp = dataArr.getJSONObject(i);
                // Each entry needs a permissionName and an integer dangerous value; a missing key
                // throws and ends this loop.
                suspiciousPermissions.add(new PermissionData(temp.getString("permissionName"), temp.getInt("dangerous")));
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Public so callers can refresh it. Each call builds two new lists from Utils and replaces the
     * old ones.
     */
    public void loadData() {
        runningApplications = new ArrayList<>();
        runningApplications.addAll(Utils.getRunningApplications(this));

        appLock = new ArrayList<>();
        appLock.addAll(Utils.getAppLock(this));
    }

    /**
     * Callbacks to the bound client: scanApp reports a single menace found on install, and
     * scanFileSystem reports its whole result set.
     */
    public interface IClientInterface {
        void onMonitorFoundMenace(IProblem menace);

        void onScanResult(List<PackageInfo> pkgList, Set<IProblem> menacesCacheSet);

    }

    /**
     * Returned from onBind so a client in the same process can reach the service object directly.
     */
    public class MonitorShieldLocalBinder extends Binder {

        public MonitorShieldService getServiceInstance() {
            return MonitorShieldService.this;
        }
    }

    /**
     * Checks the set passed in, not the field of the same name. Returns true at the first matching
     * mask, and false for an empty set.
     */
    protected boolean checkIfPackageInWhiteList(String packagename, Set<PackageData> whiteListPackages) {
        for (PackageData wlp : whiteListPackages) {
            if (Utils.stringMatchesMask(packagename, wlp.getPackageName()))
                return true;
        }
        return false;
    }


    public void scanFileSystem() {

        // Requests activities and permissions because the activity and permission scanners inspect
        // both.
        List<PackageInfo> allPackages = Utils.getApps(this, PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);
        List<PackageInfo> nonSystemApps = Utils.getNonSystemApps(this, allPackages);

        // Collect the apps to be scanned for potential menaces
        Set<IProblem> tempBadResults = new HashSet<>();

        // Filters in two passes, first with the bundled white list masks and then with apps the
        // user white-listed; only what remains is scanned.
        List<PackageInfo> temps = removeWhiteListPackagesFromPackageList(nonSystemApps, whiteListPackages);
        List<PackageInfo> potentialBadApps = removeWhiteListPackagesFromPackageList(temps, ProblemsDataSetTools.getAppProblemsAsPackageDataList(userWhiteList));


        // Every scanner adds findings to the same tempBadResults set. scanSystemProblems takes the
        // user white list instead of the app list.
        Scanner.scanForBlackListedActivityApps(potentialBadApps, blackListActivities, tempBadResults);
        Scanner.scanForSuspiciousPermissionsApps(potentialBadApps, suspiciousPermissions, tempBadResults);
        Scanner.scanInstalledAppsFromGooglePlay(this, potentialBadApps, tempBadResults);
        Scanner.scanSystemProblems(this, userWhiteList, tempBadResults);


        // Merges this run's problems into the cache and writes it at once; the client callback
        // still gets only this run's set.
        menacesCacheSet.addItems(tempBadResults);
        // Persist the thing.
        menacesCacheSet.writeToJSON();

        // The virus check runs over all packages, including system and white-listed ones, and
        // replaces the previous result list.
        virusScanResult = Scanner.scanVirus(allPackages, virusListPackages);


        // Runs on the caller's thread. The client receives the unfiltered package list along with
        // this run's problems.
        if (clientInterface != null)
            clientInterface.onScanResult(allPackages, tempBadResults);

    }

    public void scanApp(String packageName) {
        AppData appData = AppData.getInstance(this);

        Intent intent = new Intent(MonitorShieldService.this, MainActivity.class);
        // Null when the app has no launcher entry; it becomes the tap intent of the trusted and
        // secure notifications.
        Intent openAppIntent = getPackageManager().getLaunchIntentForPackage(packageName);

        String appName = Utils.getAppNameFromPackage(MonitorShieldService.this, packageName);
        // Trusted apps get a notification and skip all scanning. Only the bundled white list is
        // consulted here, not the user's.
        if (Scanner.isAppWhiteListed(packageName, whiteListPackages)) {
            Utils.notificatePush(this, currentNotificationId++, R.drawable.noti_shield, appName + " " + getString(R.string.trusted_message), appName, "App " + appName + " " + getString(R.string.trusted_by_app), openAppIntent);

            return;
        }

        PackageInfo pi = null;
        // If the package is not found, pi stays null and the method ends without a notification.
        try {
            pi = Utils.getPackageInfo(this, packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (pi != null) {
            AppProblem appProblem = new AppProblem(pi.packageName);
            List<ActivityInfo> recycleList = new ArrayList<>();
            Scanner.scanForBlackListedActivityApp(pi, appProblem, blackListActivities, recycleList);

            Scanner.scanForSuspiciousPermissionsApp(pi, appProblem, suspiciousPermissions);

            Scanner.scanInstalledAppFromGooglePlay(this, appProblem);

            // When the scanners flagged appProblem as a menace, it is cached, sent to the client,
            // and notified with a warning that opens MainActivity.
            if (appProblem.isMenace()) {
                // The menace is stored only after the first full scan is done; before that it is
                // reported but not cached.
                if (appData.getFirstScanDone()) {
                    menacesCacheSet.addItem(appProblem);
                    menacesCacheSet.writeToJSON();
                }
                if (clientInterface != null)
                    clientInterface.onMonitorFoundMenace(appProblem);

                Utils.notificatePush(this, currentNotificationId++, R.drawable.noti_warning, appName + " "
                        + getString(R.string.has_been_scanned), appName, getString(R.string.enter_to_solve_problems), intent);
            } else {

                // The notification for a clean app opens the app itself through its launch intent.
                Utils.notificatePush(this, currentNotificationId++, R.drawable.noti_shield, appName + " "
                        + getString(R.string.is_secure), appName, getString(R.string.has_no_threats), openAppIntent);

            }

        }
    }

    protected List<PackageInfo> removeWhiteListPackagesFromPackageList(List<PackageInfo> packagesToSearch, Set<? extends PackageData> whiteListPackages) {
        // Works on a copy, so the caller's list is never changed.
        List<PackageInfo> trimmedPackageList = new ArrayList<>(packagesToSearch);
        for (PackageData pd : whiteListPackages) {
            String mask = pd.getPackageName();
            // Remove white listed ones.
            int index = 0;
            // The index advances only when nothing is removed, since removal shifts the next item
            // into the same slot. E.g. in [a, b, c] with b matched, removing index 1 puts c at
            // index 1, which is checked next.
            while (index < trimmedPackageList.size()) {
                if (Utils.stringMatchesMask(trimmedPackageList.get(index).packageName, mask)) {
                    trimmedPackageList.remove(index);
                } else
                    index++;
            }
        }
        return trimmedPackageList;
    }


}
