package com.mibetec.antivirus.cleaner.virus.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Debug;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** Jobs 10 to 12: the junk cleaner, phone boost and cooler. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanerTest.RecordingActivityManager.class)
public class CleanerTest {

    /** Keeps every kill (Robolectric keeps only the last) and gives each process 3 MB. */
    @Implements(ActivityManager.class)
    public static class RecordingActivityManager extends ShadowActivityManager {
        static final List<String> killed = new ArrayList<>();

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

    @Before
    public void clearKills() {
        RecordingActivityManager.killed.clear();
    }

    @Test
    public void cleanerSizesGroupsAndDeletesTheTickedOnes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File cache = make(new File(root, "cache/a.bin"), 1000).getParentFile();
        File tmp = make(new File(root, "note.tmp"), 200);
        File apk = make(new File(root, "old.apk"), 300);
        File log = make(new File(root, "app.log"), 400);
        File big = make(new File(root, "movie.mp4"), 101L * 1024 * 1024);
        File photo = make(new File(root, "photo.jpg"), 500);

        MainActivity home = TestHost.startHome();
        home.findViewById(R.id.ln_scan_boost).performClick();
        JunkFileActivity junk = TestHost.follow(home);
        ViewGroup rows = awaitScan(junk);
        long[] sizes = {1000, 200, 300, 400, 101L * 1024 * 1024};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(Formatter.formatFileSize(junk, sizes[i]),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.tv_size)).getText().toString());
        }
        rows.getChildAt(3).findViewById(R.id.cb_clear).performClick();
        junk.findViewById(R.id.btn_clean).performClick();
        assertTrue(TestHost.await(junk::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(junk).getResultCode());
        for (File gone : new File[]{cache, tmp, apk, big}) assertFalse(gone.exists());
        assertTrue(log.exists() && photo.exists());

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
        runApps("com.example.a", "com.example.b", "com.example.c");
        TestHost.startHome();
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        View card = result.findViewById(R.id.cv_phone_boost);
        assertTrue(TestHost.await(() -> card.getVisibility() == View.VISIBLE));
        result.findViewById(R.id.rl_phone_boost).performClick();
        PhoneBoostActivity boost = TestHost.follow(result);
        assertEquals("com.example.a (3072 KB)", ((ListView) boost.findViewById(R.id.lv_apps)).getAdapter().getItem(0));
        boost.findViewById(R.id.btn_boost).performClick();
        assertEquals(Arrays.asList("com.example.a", "com.example.b", "com.example.c"), RecordingActivityManager.killed);
        assertEquals(Activity.RESULT_OK, shadowOf(boost).getResultCode());
        TestHost.returnResult(result, boost);
        assertTrue(TestHost.await(() -> card.getVisibility() == View.GONE));
    }

    @Test
    public void coolerShowsTheBatteryTemperatureAndCools() {
        TestHost.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        runApps("com.example.hot");
        MainActivity home = TestHost.startHome();
        drawerItem(home.getWindow().getDecorView(), "Cooler").performClick();
        TestHost.idle(0);
        CoolerActivity cooler = TestHost.follow(home);
        assertEquals("31.5 °C", ((TextView) cooler.findViewById(R.id.tv_temperature)).getText().toString());
        cooler.findViewById(R.id.btn_cool).performClick();
        assertEquals(Arrays.asList("com.example.hot"), RecordingActivityManager.killed);
        assertTrue(cooler.isFinishing());
    }

    private static ViewGroup awaitScan(JunkFileActivity junk) {
        View clean = junk.findViewById(R.id.btn_clean);
        assertTrue(TestHost.await(clean::isEnabled));
        return junk.findViewById(R.id.ln_junk_types);
    }

    private static File make(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(length);
        }
        return file;
    }

    private static void runApps(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pkg : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = pkg;
            shadowOf(TestHost.app().getPackageManager()).installPackage(info);
            processes.add(new ActivityManager.RunningAppProcessInfo(pkg, processes.size() + 100, null));
        }
        shadowOf((ActivityManager) TestHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /** The drawer row (a RecyclerView child) that shows the name. */
    private static View drawerItem(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = drawerItem(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }
}
