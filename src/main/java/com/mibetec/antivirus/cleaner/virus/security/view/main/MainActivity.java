/*
 * Hosts the main screen: a TopBarFragmentHelper stack rooted at MainFragment, and a
 * MonitorShieldService that is both started and bound. Each resume either sends a first-time user
 * to FirstActivity or, once that flag is cleared, starts the service if needed and binds it. The
 * connection callback keeps the service reference and starts a file-system scan on a new thread.
 * onStop releases the binding, and getMonitorShieldService hands fragments the service, which is
 * null while unconnected. Back presses go to the top fragment, and the push and pop methods
 * forward to the stack.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityMainBinding;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.TopBarFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.base.TopBarFragmentHelper;
import com.mibetec.antivirus.cleaner.virus.security.view.first.FirstActivity;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> implements MainViewModel.MainView {

    private static final int REQUEST_CODE_FIRST_ACTIVITY = 1995;
    public static Context mContext;
    private TopBarFragmentHelper fragmentHelper;
    @Inject
    SharedVariables mSharedVariables;
    private MonitorShieldService monitorShieldService;

    /**
     * Reached only from the connection callback, on a new thread, so the scan stays off the main
     * thread; it does nothing if the service has already disconnected.
     */
    private void startRealScan() {
        if (monitorShieldService != null) {
            monitorShieldService.scanFileSystem();
        }
    }

    private Drawer result = null;
    private AccountHeader headerResult = null;
    private boolean bound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = true;
            // The cast assumes MonitorShieldService returns its MonitorShieldLocalBinder, which
            // hands back the service object itself.
            MonitorShieldService.MonitorShieldLocalBinder binder = (MonitorShieldService.MonitorShieldLocalBinder) service;
            monitorShieldService = binder.getServiceInstance();
            Observable.fromCallable(() -> {
                startRealScan();
                return "";
            }).subscribeOn(Schedulers.newThread()).subscribe();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clear the reference so startRealScan and getMonitorShieldService stop using a
            // disconnected service. The binding stays registered, so bound stays set for onStop.
            monitorShieldService = null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentHelper = new TopBarFragmentHelper(this, 0);
        mContext = this;
        // Created from this activity so onResume can read the first-open flag.
        mSharedVariables = new SharedVariables(this);
    }

    @Override
    protected void onDestroy() {
        if (fragmentHelper != null) {
            fragmentHelper.remove();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the flag is set, nothing else runs on this resume. After FirstActivity finishes
        // with RESULT_OK this activity resumes again and takes the else branch.
        if (mSharedVariables.isFirstOpenApp()) {
            startActivityForResult(new Intent(this, FirstActivity.class), REQUEST_CODE_FIRST_ACTIVITY);
        } else {
            Observable.timer(1, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.newThread()).subscribe(__ -> {
                // The timer is used so the cache measurement runs on a new thread and not on the
                // main thread.
                Utils.getCacheSize(this);
            });


            Intent i = new Intent(this, MonitorShieldService.class);
            // Starting the service as well as binding it keeps it running after onStop unbinds;
            // with BIND_AUTO_CREATE alone, its life would follow the binding.
            if (!Utils.isServiceRunning(this, MonitorShieldService.class)) {
                startService(i);
            }
            // bound records whether the binding was registered, not whether the service has
            // connected yet.
            bound = bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED when the user backs out of FirstActivity,
        // closes this screen too.
        if (requestCode == REQUEST_CODE_FIRST_ACTIVITY && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the bindService made on each resume, connected or not. The bound check avoids
        // unbinding a connection that was never registered, which throws.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }


    @Override
    public void onBackPressed() {
        // Back is handed to the top fragment's left top-bar handler and super is not called, so
        // whether the activity closes depends on that handler.
        if (fragmentHelper != null) {
            fragmentHelper.peek().onLeftTopBarClicked();
        }
    }

    @Override
    public void onLeftTopBarClicked() {

    }

    @Override
    public void onRightTopBarClicked() {

    }

    @Override
    public TopBarFragment[] initFragment() {
        // Built with the application context, which newInstance also uses for the shared
        // interstitial ad.
        MainFragment mainFragment = MainFragment.newInstance(getApplicationContext());
        mainFragment.setShouldSave(false);
        return new TopBarFragment[]{mainFragment};
    }

    @Override
    public int getFragmentLayoutId() {
        return R.id.fl_content;
    }

    @Override
    public FragmentManager setFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onChangedFragment(TopBarFragment fragment) {

    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return monitorShieldService;
    }

    public void pushFragment(TopBarFragment fragment) {
        if (fragmentHelper != null) {
            fragmentHelper.pushFragment(fragment);
        }
    }

    public void pop() {
        if (fragmentHelper != null) {
            fragmentHelper.popFragment();
        }
    }

    public void pop(int level) {
        if (fragmentHelper != null) {
            fragmentHelper.popFragment(level);
        }
    }

    public void popToRoot() {
        if (fragmentHelper != null) {
            fragmentHelper.popFragmentToRoot();
        }
    }

    public void back() {
        // When popFragment returns false, the default back behaviour runs, which normally finishes
        // the activity.
        if (!fragmentHelper.popFragment()) {
            super.onBackPressed();
        }
    }


}
