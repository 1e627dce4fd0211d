package com.mibetec.antivirus.cleaner.virus.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
        new SharedVariables(app()).putIsFirstOpenApp(false);
        serveService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        return activity;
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
}
