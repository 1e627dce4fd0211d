/*
 * Drives the app locker under Robolectric: GestureCheckActivity sets, checks and resets a pattern,
 * LockMainActivity's two fragments pick the locked apps, and MonitorShieldService's lock task
 * raises the pattern screen for a locked app in front. Tests share state only through the app's
 * preferences, read back through sv, and judge each outcome by the next started activity that
 * Robolectric's application shadow recorded. The helpers open the pattern screen, store a pattern
 * hash directly, type an answer, read the tip, and find rows in or refresh the recycler pages.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.TestHost;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app locker. GestureCheckActivity is started directly (HomeTest covers the drawer's
 * Locker item that starts it); patterns go through the activity's own handler, onPattern.
 */
@RunWith(RobolectricTestRunner.class)
public class LockerTest {

    /**
     * Cells are given as row and column on the 3x3 grid; this is the pattern the first test sets
     * and setPattern stores.
     */
    private static final List<Cell> RIGHT = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 1));
    /**
     * Shares no cell with RIGHT, so it can never match the stored pattern.
     */
    private static final List<Cell> WRONG = Arrays.asList(Cell.of(2, 0), Cell.of(2, 1), Cell.of(2, 2));
    /**
     * Starts on the same cell as RIGHT but then goes down the first column, so it is a different
     * pattern; used as the replacement after a reset.
     */
    private static final List<Cell> NEW = Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1));
    /**
     * Reads the same preferences the activities write, so the stored question, error count, locked
     * list and lock switch can be checked from here.
     */
    private final SharedVariables sv = new SharedVariables(TestHost.app());

    @Test
    public void setPatternThenWrongTriesAreCountedAndWaitAfterLeaving() {
        // With nothing stored yet, the same pattern is drawn twice, then a question is picked and
        // answered before the locker opens.
        ActivityController<GestureCheckActivity> c = open();
        c.get().onPattern(RIGHT);
        c.get().onPattern(RIGHT);
        ((Spinner) c.get().findViewById(R.id.spinner_question)).setSelection(1);
        answer(c.get(), "Paris");
        assertOpened(LockMainActivity.class);
        assertEquals(TestHost.app().getString(R.string.lock_question_city), sv.getSecretQuestionString());
        // The next run builds a new activity, so anything it knows about the pattern must come
        // from the stored preferences.
        c.pause().stop().destroy();

        c = open();
        c.get().onPattern(WRONG);
        // A wrong pattern starts nothing and leaves the screen up.
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
        // The count is read after pause; resuming then shows that one wrong try does not block the
        // right pattern.
        c.pause();
        assertEquals(1, sv.getLastUserEnterPwdErrorCount());
        c.resume().get().onPattern(RIGHT);
        assertOpened(LockMainActivity.class);
        c.pause().stop().destroy();

        c = open();
        // MAX_ERROR_COUNT wrong tries, then leaving and coming back: the right pattern is now
        // refused and the tip shows a wait message instead.
        for (int i = 0; i < GestureCheckActivity.MAX_ERROR_COUNT; i++) c.get().onPattern(WRONG);
        c.pause().stop().destroy();
        c = open();
        c.get().onPattern(RIGHT);
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
        assertTrue(tip(c.get()).startsWith("Too many wrong tries"));
    }

    @Test
    public void tickedAndUntickedAppsAgreeAfterRefresh() throws Exception {
        // Two launchable apps, so the all-apps page has a row for each.
        install("com.example.a");
        install("com.example.b");
        LockMainActivity locker = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        // Rows are looked up only after this idle, which gives the fragments' lists time to fill.
        TestHost.idle(100);
        // Going by the casts, fragment 0 lists all apps and fragment 1 the locked ones.
        FragmentAllApp all = (FragmentAllApp) locker.getSupportFragmentManager().getFragments().get(0);
        FragmentLockedApp locked = (FragmentLockedApp) locker.getSupportFragmentManager().getFragments().get(1);
        // Tick both on the all-apps page, refresh the locked page so it shows them, untick a
        // there, then refresh all-apps; both pages and sv must then agree that only b is locked.
        row(all.getView(), "com.example.a").performClick();
        row(all.getView(), "com.example.b").performClick();
        pull(locked.getView());
        row(locked.getView(), "com.example.a").performClick();
        pull(all.getView());

        assertEquals(Collections.singletonList("com.example.b"), sv.getListAppActive());
        assertFalse(row(all.getView(), "com.example.a").isChecked());
        assertTrue(row(all.getView(), "com.example.b").isChecked());
        // Only b's row is left on the locked page.
        assertEquals(1, ((RecyclerView) locked.getView().findViewById(R.id.recycler)).getChildCount());
        assertTrue(row(locked.getView(), "com.example.b").isChecked());
    }

    @Test
    public void lockTaskAsksForThePatternOfALockedAppInFront() throws Exception {
        // A stored pattern lets the right pattern pass at once, with no set-up steps.
        setPattern();
        sv.putListAppActive(new java.util.ArrayList<>(Collections.singletonList("com.example.a")));
        // Tapping sw_lock turns locking on, which the next line reads from sv.
        Robolectric.buildActivity(LockMainActivity.class).setup().get().findViewById(R.id.sw_lock).performClick();
        assertTrue(sv.isEnableLock());
        MonitorShieldService service = Robolectric.setupService(MonitorShieldService.class);
        // The task is read by reflection so the test can run it by hand.
        Field field = MonitorShieldService.class.getDeclaredField("lockAppTask");
        field.setAccessible(true);
        TimerTask task = (TimerTask) field.get(service);
        // Cancelling removes it from its timer, so only the explicit run() calls below act.
        task.cancel(); // the host runs the task itself
        UsageStatsManager usage = (UsageStatsManager) TestHost.app().getSystemService(Context.USAGE_STATS_SERVICE);
        // A foreground event one second ago makes com.example.a the app in front for the task.
        shadowOf(usage).addEvent("com.example.a", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        task.run();
        Intent intent = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(GestureCheckActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GestureCheckActivity> c = Robolectric.buildActivity(GestureCheckActivity.class, intent).setup();
        // Opened for a locked app, the right pattern just finishes the screen; unlike the launcher
        // path, LockMainActivity is not started.
        c.get().onPattern(RIGHT);
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
        c.pause().stop().destroy();
        // With the same app still in front, a second run starts nothing: the app just unlocked is
        // not asked for again.
        task.run();
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
    }

    @Test
    public void forgotWithTheRightAnswerResetsThePattern() {
        setPattern();
        // Index 0 is expected to be the pet question, shown in the tip after tapping forgot.
        sv.setSecretQuestionString(0);
        sv.setSecretAnswerString("Rex");
        ActivityController<GestureCheckActivity> c = open();
        c.get().findViewById(R.id.tv_forgot).performClick();
        assertEquals(TestHost.app().getString(R.string.lock_question_pet), tip(c.get()));
        // A wrong answer keeps the pattern view hidden, so no new pattern can be drawn yet.
        answer(c.get(), "Max");
        assertEquals(View.GONE, c.get().findViewById(R.id.pattern_view).getVisibility());
        answer(c.get(), "Rex");
        // After the right answer, NEW drawn twice replaces the pattern and opens the locker.
        c.get().onPattern(NEW);
        c.get().onPattern(NEW);
        assertOpened(LockMainActivity.class);
        c.pause().stop().destroy();

        c = open();
        // The old pattern is now refused and NEW accepted.
        c.get().onPattern(RIGHT);
        assertNull(shadowOf(TestHost.app()).getNextStartedActivity());
        c.get().onPattern(NEW);
        assertOpened(LockMainActivity.class);
    }

    /**
     * setup() carries the activity through create, start and resume.
     */
    private static ActivityController<GestureCheckActivity> open() {
        return Robolectric.buildActivity(GestureCheckActivity.class).setup();
    }

    private static void setPattern() {
        // Stores the SHA-1 string of RIGHT under PREF_KEY_PATTERN, which the pattern screen then
        // accepts; commit() writes at once, before any activity reads it.
        TestHost.app().getSharedPreferences(SharedVariables.PREF_KEY_CONFIG, Context.MODE_PRIVATE).edit()
                .putString(GestureCheckActivity.PREF_KEY_PATTERN, PatternUtils.patternToSha1String(RIGHT)).commit();
    }

    private static void answer(GestureCheckActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_answer)).setText(text);
        // The OK button takes whatever text was just set in the answer field.
        activity.findViewById(R.id.btn_ok).performClick();
    }

    private static String tip(GestureCheckActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    private static void assertOpened(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each check consumes one start
        // and later null checks see only newer starts.
        assertEquals(screen.getName(), shadowOf(TestHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A non-system app with a launcher activity, labelled with its package name. */
    private static void install(String pkg) {
        TestHost.install(pkg);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // The launcher intent filter makes the package show up as a launchable app in the locker
        // lists.
        shadowOf(TestHost.app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(TestHost.app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The check box of the row that shows the app. */
    private static CheckBox row(View page, String name) {
        // Only the rows currently attached to the RecyclerView are searched; a missing row fails
        // with AssertionError.
        RecyclerView recycler = page.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_app_name)).getText().toString()))
                return row.findViewById(R.id.check_box);
        }
        throw new AssertionError("no row " + name);
    }

    private static void pull(View page) throws Exception {
        // Calls the SwipeRefreshLayout's private listener as a swipe would; the page passed in
        // must be that layout itself, then idling lets the reload finish.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(page)).onRefresh();
        TestHost.idle(100);
    }
}
