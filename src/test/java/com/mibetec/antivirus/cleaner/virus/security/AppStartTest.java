/*
 * Checks the app's start under Robolectric: the application and its component exist, the first
 * start sends MainActivity on to FirstActivity, the policy page and start button behave, and the
 * stored first-open flag decides later starts. TestHost plays the system's part, starting
 * requested activities and handing results back.
 */
package com.mibetec.antivirus.cleaner.virus.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.view.PolicyActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.first.FirstActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** The start and the first open. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startBuildsTheGraphAndOpensMainActivity() {
        AntivirusApplication app = AntivirusApplication.getInstance();
        // The running application instance is the one Robolectric created for the test.
        assertSame(TestHost.app(), app);
        assertEquals("fonts/ArimaMadurai-Medium.ttf", CalligraphyConfig.get().getFontPath());
        assertNotNull(app.getAppComponent());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.iv_bubble_scan));
        // With the first-open flag still at its default, the home screen asks for FirstActivity.
        assertTrue(TestHost.follow(main) instanceof FirstActivity);
    }

    @Test
    public void firstOpenShowsPolicyAndStartStoresTheFlag() {
        // The service is made bindable before home is built.
        TestHost.serveService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstActivity first = TestHost.follow(main);
        assertNotNull(first);

        first.findViewById(R.id.tv_policy).performClick();
        PolicyActivity policy = TestHost.follow(first);
        WebView webView = policy.findViewById(R.id.web_view);
        // The policy page loads a bundled asset file.
        assertEquals("file:///android_asset/policy.html", shadowOf(webView).getLastLoadedUrl());
        MenuItem up = new RoboMenuItem(android.R.id.home);
        // The action bar's up item finishes the policy page.
        policy.onOptionsItemSelected(up);
        assertTrue(policy.isFinishing());

        first.findViewById(R.id.fl_start).performClick();
        // The start button reports RESULT_OK, finishes, and clears the first-open flag.
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertTrue(first.isFinishing());
        assertFalse(new SharedVariables(first).isFirstOpenApp());
        // Once it receives that result, home stays open and shows the scan bubble.
        TestHost.returnResult(main, first);
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_bubble_scan).getVisibility());

        // The next start goes straight home.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // null means home asked for no other activity.
        assertNull(TestHost.follow(again));
    }

    @Test
    public void backOnFirstOpenClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstActivity first = TestHost.follow(main);
        // After back on FirstActivity, home receives its result and finishes, and the first-open
        // flag stays set.
        first.onBackPressed();
        TestHost.returnResult(main, first);
        assertTrue(main.isFinishing());
        assertTrue(new SharedVariables(main).isFirstOpenApp());
    }
}
