/*
 * Checks the home screen: the malware count it reads from SharedVariables, the three scan
 * shortcuts, the delayed scan-bubble start, the gift dialog, every drawer row, and back. A second
 * test leaves home right after the bubble tap and checks that the delayed start neither crashes
 * nor fires. Started activities are read from Robolectric's recorded intents rather than launched.
 */
package com.mibetec.antivirus.cleaner.virus.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.view.GestureCheckActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.PolicyActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.ScanActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.cooler.CoolerActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.junk.JunkFileActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.malware.MalwareActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.risk.RiskActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, its shortcuts, gift box and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheCountAndOpensEachScreen() {
        // The count is stored before home is built so its setup shows it.
        new SharedVariables(TestHost.app()).putMalware(3);
        MainActivity main = TestHost.startHome();
        assertEquals("3 malware found", ((TextView) main.findViewById(R.id.tv_count)).getText().toString());

        assertStarts(main, R.id.ln_scan_boost, JunkFileActivity.class);
        assertStarts(main, R.id.ln_scan_risk, RiskActivity.class);
        assertStarts(main, R.id.ln_scan_virus, MalwareActivity.class);
        main.findViewById(R.id.iv_bubble_scan).performClick();
        // The bubble starts the scan after a delay, so the test waits for the intent to appear.
        assertTrue(TestHost.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.gift_box).performClick();
        // The gift dialog's button starts an ACTION_VIEW intent recorded on the application.
        Dialog gift = ShadowDialog.getLatestDialog();
        gift.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(TestHost.app()).getNextStartedActivity().getAction());

        // Drawer rows are found by their text anywhere under the decor view.
        View drawer = main.getWindow().getDecorView();
        assertStarts(main, TestHost.drawerItem(drawer, "Cleaner"), JunkFileActivity.class);
        assertStarts(main, TestHost.drawerItem(drawer, "Cooler"), CoolerActivity.class);
        assertStarts(main, TestHost.drawerItem(drawer, "Locker"), GestureCheckActivity.class);
        assertStarts(main, TestHost.drawerItem(drawer, "Policy"), PolicyActivity.class);
        TestHost.drawerItem(drawer, "Rate").performClick();
        Intent rate = shadowOf(TestHost.app()).getNextStartedActivity();
        // The rate link carries the app's own package name.
        assertTrue(rate.getDataString().contains(main.getPackageName()));
        TestHost.drawerItem(drawer, "Share").performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(TestHost.app()).getNextStartedActivity().getAction());
        TestHost.drawerItem(drawer, "Other App").performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(TestHost.app()).getNextStartedActivity().getAction());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Back within a second of the scan bubble tap: the app does not crash. */
    @Test
    public void leavingHomeWithinASecondOfTheScanBubbleStartsNothing() {
        // The controller is kept so the activity can be paused, stopped and destroyed below.
        ActivityController<MainActivity> home = TestHost.buildHome();
        List<Throwable> crashes = new ArrayList<>();
        // Records any uncaught exception on this thread so the test can assert there were none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        home.get().findViewById(R.id.iv_bubble_scan).performClick();
        home.get().onBackPressed();
        home.pause().stop().destroy();
        // Lets 1.5 s pass, beyond the one-second delay, so any pending start would have run.
        TestHost.idle(1500);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), crashes);
        // The destroyed home started nothing.
        assertNull(shadowOf(home.get()).peekNextStartedActivity());
    }

    /**
     * Clicks the view with that id on home and checks the screen it starts.
     */
    private static void assertStarts(MainActivity main, int id, Class<?> screen) {
        assertStarts(main, main.findViewById(id), screen);
    }

    private static void assertStarts(MainActivity main, View view, Class<?> screen) {
        view.performClick();
        // Runs the click's posted work before reading the recorded start.
        TestHost.idle(0);
        assertEquals(screen.getName(), shadowOf(TestHost.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
