/*
 * Exercises the junk cleaner, phone boost and cooler screens end to end on Robolectric, with the
 * TestHost.Device shadow recording every kill and reporting 3 MB per process. Each test builds
 * files or running apps, opens the screen from home, a result screen or the drawer, presses its
 * button, and checks what was deleted or killed and the result sent back.
 */
package com.mibetec.antivirus.cleaner.virus.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.boost.PhoneBoostActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.cooler.CoolerActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.junk.JunkFileActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.result.ScanResultActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The junk cleaner, phone boost and cooler. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestHost.Device.class)
public class CleanerTest {

    /**
     * One file per junk group plus a photo that falls in no group, laid out so each row's size is
     * exact.
     */
    @Test
    public void cleanerSizesGroupsAndDeletesTheTickedOnes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // cache keeps the directory, not the file, so the later check needs the whole folder gone.
        File cache = make(new File(root, "cache/a.bin"), 1000).getParentFile();
        File tmp = make(new File(root, "note.tmp"), 200);
        File apk = make(new File(root, "old.apk"), 300);
        File log = make(new File(root, "app.log"), 400);
        File big = make(new File(root, "movie.mp4"), 101L * 1024 * 1024);
        // The photo is junk of no kind, so it adds to no row and must survive the clean.
        File photo = make(new File(root, "photo.jpg"), 500);

        MainActivity home = TestHost.startHome();
        home.findViewById(R.id.ln_scan_boost).performClick();
        JunkFileActivity junk = TestHost.follow(home);
        // The clean button enables only when the scan is over, so this waits for the final sizes.
        ViewGroup rows = awaitScan(junk);
        // The 101 MiB video lands in the BIG row; the expected sizes follow the CACHE, TEMP, APK,
        // LOG, BIG row order.
        long[] sizes = {1000, 200, 300, 400, 101L * 1024 * 1024};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(Formatter.formatFileSize(junk, sizes[i]),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.tv_size)).getText().toString());
        }
        // Clicking the fourth box, the log row, unticks it, so only the log file and the photo
        // survive.
        rows.getChildAt(3).findViewById(R.id.cb_clear).performClick();
        junk.findViewById(R.id.btn_clean).performClick();
        // Deletion runs on a background thread, hence the wait.
        assertTrue(TestHost.await(junk::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(junk).getResultCode());
        for (File gone : new File[]{cache, tmp, apk, big}) assertFalse(gone.exists());
        assertTrue(log.exists() && photo.exists());

        // A second pass from the result screen: the log group is ticked again, so its file goes,
        // and the returned result hides the junk card.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        result.findViewById(R.id.rl_junk_files).performClick();
        JunkFileActivity again = TestHost.follow(result);
        awaitScan(again);
        again.findViewById(R.id.btn_clean).performClick();
        assertTrue(TestHost.await(again::isFinishing));
        assertFalse(log.exists());
        TestHost.returnResult(result, again);
        assertTrue(TestHost.await(() -> result.findViewById(R.id.cv_junk_file).getVisibility() == View.GONE));
    }

    @Test
    public void boostKillsTheRunningAppsAndHidesTheCard() {
        // Three installed, running packages get pids 100 to 102.
        runApps("com.example.a", "com.example.b", "com.example.c");
        TestHost.startHome();
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        View card = result.findViewById(R.id.cv_phone_boost);
        assertTrue(TestHost.await(() -> card.getVisibility() == View.VISIBLE));
        result.findViewById(R.id.rl_phone_boost).performClick();
        PhoneBoostActivity boost = TestHost.follow(result);
        // 3072 KB is the dalvikPss that TestHost.Device reports for every process.
        assertEquals("com.example.a (3072 KB)", ((ListView) boost.findViewById(R.id.lv_apps)).getAdapter().getItem(0));
        boost.findViewById(R.id.btn_boost).performClick();
        // Boosting kills every listed package, in list order.
        assertEquals(Arrays.asList("com.example.a", "com.example.b", "com.example.c"), TestHost.Device.killed);
        assertEquals(Activity.RESULT_OK, shadowOf(boost).getResultCode());
        TestHost.returnResult(result, boost);
        assertTrue(TestHost.await(() -> card.getVisibility() == View.GONE));
    }

    @Test
    public void coolerShowsTheBatteryTemperatureAndCools() {
        // The sticky battery broadcast gives 315 tenths of a degree, shown as 31.5 °C.
        TestHost.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        runApps("com.example.hot");
        MainActivity home = TestHost.startHome();
        TestHost.drawerItem(home.getWindow().getDecorView(), "Cooler").performClick();
        // Lets the drawer click's posted work run before the started activity is read.
        TestHost.idle(0);
        CoolerActivity cooler = TestHost.follow(home);
        assertEquals("31.5 °C", ((TextView) cooler.findViewById(R.id.tv_temperature)).getText().toString());
        cooler.findViewById(R.id.btn_cool).performClick();
        assertEquals(Arrays.asList("com.example.hot"), TestHost.Device.killed);
        assertTrue(cooler.isFinishing());
    }

    private static ViewGroup awaitScan(JunkFileActivity junk) {
        View clean = junk.findViewById(R.id.btn_clean);
        assertTrue(TestHost.await(clean::isEnabled));
        return junk.findViewById(R.id.ln_junk_types);
    }

    /**
     * setLength sizes the file without writing its content; parent folders are made first.
     */
    private static File make(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(length);
        }
        return file;
    }

    /**
     * Installs each package so it has a label and lists it as running, with pids counting up from
     * 100.
     */
    private static void runApps(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pkg : packages) {
            TestHost.install(pkg);
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, processes.size() + 100, null));
        }
        shadowOf((ActivityManager) TestHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }
}
