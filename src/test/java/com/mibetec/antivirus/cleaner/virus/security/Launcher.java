/*
 * Runs the app from its launcher entry the way a device would, then follows each activity it
 * starts until none is asked for. It prints the class of the screen it ends on, with that screen's
 * visible texts. main runs the single test through JUnit and turns its outcome into the exit code.
 */
package com.mibetec.antivirus.cleaner.virus.security;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here (a launcher, not a test; see README): it launches
 * the manifest's LAUNCHER activity, does the host's part through TestHost and prints the texts on
 * the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // Failures print their traces to stderr; the exit code is 0 only on success.
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Intent intent = TestHost.app().getPackageManager()
                .getLaunchIntentForPackage(TestHost.app().getPackageName());
        // The service must be bindable before the first activity is set up.
        TestHost.serveService();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        TestHost.idle(1000);
        // Each hop waits a second so delayed starts get posted before follow looks.
        for (Activity next = TestHost.follow(screen); next != null; next = TestHost.follow(screen)) {
            screen = next;
            TestHost.idle(1000);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Depth-first; only shown TextViews with non-empty text are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
