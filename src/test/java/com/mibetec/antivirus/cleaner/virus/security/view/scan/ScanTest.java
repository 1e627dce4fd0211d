/*
 * Runs the scan from home's scan bubble through ScanActivity into ScanResultActivity, checking the
 * counts each screen shows, what each result card opens and what solving it does. Two shadows
 * record side effects: StorageShadow keeps the size the app asks to free from caches, and
 * TestHost.Device keeps the processes it kills. installApps sets up one listed malware app with 5
 * MB of cache and one running app with SEND_SMS; the empty test runs with neither. TestHost.await
 * waits for background work and TestHost.follow moves into the activity a screen started.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.view.View;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.TestHost;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.model.AppData;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.boost.PhoneBoostActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.junk.JunkFileActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.malware.MalwareActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.result.ScanResultActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.risk.RiskActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/** The scan screen and the scan result, from the scan bubble on home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestHost.Device.class, ScanTest.StorageShadow.class})
public class ScanTest {

    private static final String VIRUS = "com.fakeav.cleaner";
    private static final String RISKY = "com.example.risky";

    /** Records the storage the app asks the system to free from app caches. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class StorageShadow extends ShadowApplicationPackageManager {
        /**
         * Static so the test can read it without the shadow instance; only the size of the last
         * call is kept.
         */
        static long freed;

        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            // Nothing is freed and the observer is never called; the size is only recorded.
            freed = size;
        }
    }

    /**
     * A virus from virus.json with 5 MB of cache and a running app with SEND_SMS, neither from
     * Google Play: two risks.
     */
    private static void installApps() {
        Context app = TestHost.app();
        for (String name : new String[]{VIRUS, RISKY}) {
            // Only RISKY requests SEND_SMS; the malware app is found by its name.
            PackageInfo pi = name.equals(RISKY) ? TestHost.install(name, "android.permission.SEND_SMS") : TestHost.install(name);
            PackageStats stats = new PackageStats(name);
            // 5 << 20 is 5242880 bytes of cache on the malware app and none on the other.
            stats.cacheSize = name.equals(VIRUS) ? 5 << 20 : 0;
            shadowOf(app.getPackageManager()).addPackage(pi, stats);
        }
        // RISKY is the only running process, with pid 42, so phone boost has exactly one app to
        // kill.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                Collections.singletonList(new ActivityManager.RunningAppProcessInfo(RISKY, 42, null)));
    }

    /** Taps the scan bubble and follows into the scan screen. */
    private static ScanActivity openScan() {
        MainActivity main = TestHost.startHome();
        main.findViewById(R.id.iv_bubble_scan).performClick();
        // The scan screen may start after a delay, so the test waits for the start before
        // following it.
        assertTrue(TestHost.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        return TestHost.follow(main);
    }

    /** Lets the scan run to its end and follows into the result screen once its counts show. */
    private static ScanResultActivity scanToResult(ScanActivity scan) {
        assertTrue(TestHost.await(scan::isFinishing));
        ScanResultActivity result = TestHost.follow(scan);
        // The counts are filled in later; the wait's result is not asserted, so a blank count
        // fails on the text checks instead.
        TestHost.await(() -> text(result, R.id.tv_num_of_issues).length() > 0);
        return result;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scanPlaysThreePhasesStoresTheCountAndOpensTheResult() {
        installApps();
        ScanActivity scan = openScan();
        scanToResult(scan);

        // The scan screen keeps its last counts after it finishes: one virus, two risks and its
        // junk figure.
        assertEquals("1", text(scan, R.id.tv_numbers_virus));
        assertEquals("2", text(scan, R.id.tv_numbers_risk));
        assertEquals("3MB", text(scan, R.id.tv_numbers_junk_file));
        // The malware count is stored for later and the first scan is marked done.
        assertEquals(1, new SharedVariables(scan).getMalware());
        assertTrue(AppData.getInstance(scan).getFirstScanDone());
    }

    @Test
    public void resultShowsTheCountsAndSolvesEachCard() {
        installApps();
        ScanResultActivity result = scanToResult(openScan());
        assertEquals("4 issues found", text(result, R.id.tv_num_of_issues));
        assertEquals("5 MB of junk files found", text(result, R.id.tv_content_junk_files));
        assertEquals("1 malware apps found", text(result, R.id.tv_content_malware));
        assertEquals("2 risky problems found", text(result, R.id.tv_content_risk));
        assertEquals("3 MB of memory can be freed", text(result, R.id.tv_content_phone_boost));

        // -1 is the request code Robolectric records for a plain startActivity, so only boost and
        // junk expect a result.
        assertOpens(result, R.id.rl_malware, MalwareActivity.class, -1);
        assertOpens(result, R.id.rl_risk, RiskActivity.class, -1);
        assertOpens(result, R.id.rl_phone_boost, PhoneBoostActivity.class, ScanResultActivity.CODE_REQUEST_BOOST);
        Intent junk = assertOpens(result, R.id.rl_junk_files, JunkFileActivity.class, ScanResultActivity.CODE_REQUEST_JUNK);
        // Returning RESULT_OK from the junk screen hides the junk card.
        shadowOf(result).receiveResult(junk, Activity.RESULT_OK, null);
        assertTrue(TestHost.await(() -> result.findViewById(R.id.cv_junk_file).getVisibility() == View.GONE));

        result.findViewById(R.id.tv_solve_junk_files).performClick();
        // Long.MAX_VALUE asks the system to free as much cache as it can.
        assertEquals(Long.MAX_VALUE, StorageShadow.freed);
        result.findViewById(R.id.tv_solve_phone_boost).performClick();
        // Boost kills only the running RISKY app.
        assertEquals(Collections.singletonList(RISKY), TestHost.Device.killed);
        result.findViewById(R.id.tv_solve_malware).performClick();
        result.findViewById(R.id.tv_solve_risk).performClick();
        for (int card : new int[]{R.id.cv_phone_boost, R.id.cv_malware, R.id.cv_risk}) {
            assertTrue(TestHost.await(() -> result.findViewById(card).getVisibility() == View.GONE));
        }
    }

    @Test
    public void nothingFoundKeepsTheCardsHidden() {
        // With no apps installed, the issue count is 0 and every card stays hidden.
        ScanResultActivity result = scanToResult(openScan());
        assertEquals("0 issues found", text(result, R.id.tv_num_of_issues));
        for (int card : new int[]{R.id.cv_malware, R.id.cv_risk, R.id.cv_junk_file, R.id.cv_phone_boost}) {
            assertEquals(View.GONE, result.findViewById(card).getVisibility());
        }
    }

    /** The service's scan is held back until the user has left the screen. */
    @Test
    public void leavingBeforeTheResultsScansAgainOnReturn() {
        MonitorShieldService service = TestHost.serveService();
        ActivityController<ScanActivity> scan;
        // setup, pause and stop run while the test holds the menaces set's monitor, so a scan that
        // synchronizes on it cannot finish before the screen is stopped.
        synchronized (service.getMenacesCacheSet()) {
            scan = Robolectric.buildActivity(ScanActivity.class).setup().pause().stop();
        }
        // 2.5 s later the stopped screen has still started nothing; restarting it runs the scan
        // through to the result.
        TestHost.idle(2500);
        assertNull(shadowOf(scan.get()).peekNextStartedActivity());
        scanToResult(scan.restart().resume().get());
    }

    private static Intent assertOpens(Activity from, int row, Class<?> screen, int requestCode) {
        from.findViewById(row).performClick();
        // peek leaves the intent in place so getNextStartedActivityForResult can then take it with
        // its request code; the intent is returned for receiveResult.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(requestCode, shadowOf(from).getNextStartedActivityForResult().requestCode);
        return intent;
    }
}
