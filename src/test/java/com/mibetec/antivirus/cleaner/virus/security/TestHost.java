package com.mibetec.antivirus.cleaner.virus.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The host's part around the app under Robolectric: it creates MonitorShieldService and hands its
 * real binder to bindService, starts the activities that the app asks for, returns their results
 * and lets the app's background threads and main-thread posts run.
 */
public final class TestHost {

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates the service as the system would on the app's bind, once for each test's app. */
    public static MonitorShieldService serveService() {
        MonitorShieldService running = MonitorShieldService.sMonitorShieldService;
        if (running == null || running.getApplication() != app()) {
            MonitorShieldService service = Robolectric.setupService(MonitorShieldService.class);
            shadowOf(app()).setComponentNameAndServiceForBindService(
                    new ComponentName(app(), MonitorShieldService.class), service.onBind(null));
        }
        return MonitorShieldService.sMonitorShieldService;
    }

    /** Runs the main looper until cond holds, for at most 20 s; returns whether it held. */
    public static boolean await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            SystemClock.sleep(20);
            sleep(20);
        }
    }

    /** Lets real time and the looper's clock pass, running what falls due. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The app's start after the first open was done: home with the service bound and scanned. */
    public static MainActivity startHome() {
        MainActivity activity = buildHome().get();
        idle(300);
        return activity;
    }

    /** Home set up after the first open was done, with its controller to end it by. */
    public static ActivityController<MainActivity> buildHome() {
        new SharedVariables(app()).putIsFirstOpenApp(false);
        Device.killed.clear();
        serveService();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the activity that from asked for last, as the system would; null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands child's result back to the activity that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Installs a non-system app, labelled with its package name, asking for the permissions. */
    public static PackageInfo install(String pkg, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        info.requestedPermissions = permissions;
        shadowOf(app().getPackageManager()).installPackage(info);
        return info;
    }

    /** The drawer row (a RecyclerView child) that shows the name. */
    public static View drawerItem(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = drawerItem(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The device's process answers that Robolectric lacks: every kill is kept (Robolectric keeps
     * only the last) and each process uses 3 MB.
     */
    @Implements(ActivityManager.class)
    public static class Device extends ShadowActivityManager {
        public static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = 3072;
            return new Debug.MemoryInfo[]{info};
        }
    }
}
