/*
 * Runs the scan screen: it binds to MonitorShieldService, registers itself as the service's client
 * and, on a new thread, asks the service to scan the file system. The service's result reaches
 * onScanResult, which stores the malware count and passes the result to the listener set in
 * startRealScan. That listener unregisters the client, records the first scan in AppData and
 * starts a ScanningFileSystemAsyncTask. The task's callbacks drive the progress circle and the
 * virus, risk and junk indicators on the main thread, and its finish opens ScanResultActivity one
 * second later. Lifecycle methods pause, resume or cancel that task and unbind or rebind the
 * service.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.AntivirusApplication;
import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityScanBinding;
import com.mibetec.antivirus.cleaner.virus.security.di.module.ActivityModule;
import com.mibetec.antivirus.cleaner.virus.security.model.AppData;
import com.mibetec.antivirus.cleaner.virus.security.model.JunkOfApplication;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;
import com.mibetec.antivirus.cleaner.virus.security.utils.ProblemsDataSetTools;
import com.mibetec.antivirus.cleaner.virus.security.utils.ScanningFileSystemAsyncTask;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IOnActionFinished;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.result.ScanResultActivity;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ScanActivity extends BaseActivity<ActivityScanBinding, ScanViewModel> implements MonitorShieldService.IClientInterface {
    private TextView tvNumbersVirus;
    private TextView tvNumbersRisk;
    private TextView tvNumbersJunkFile;
    private ImageView ivVirus;
    private ImageView ivRisk;
    private ImageView ivJunkFile;
    private TextView tvNumbersScanning;
    private TextView tvPackageScanning;
    AnimatedCircleLoadingView loadingView;
    /**
     * blink is shared by all three icons: each onStart callback starts it on one icon, and
     * onProgress clears it once that step has passed.
     */
    private Animation rotate, blink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Inject
    SharedVariables mSharedVariables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onScanResult reads mSharedVariables; the component is
        // extended with a module built around this activity.
        AntivirusApplication.getInstance().getAppComponent().plus(new ActivityModule(this)).inject(this);

        // Created before the service is bound, so it exists before any callback adds to it. Every
        // main-thread update and the closing timer go in here so onDestroy can drop them together.
        mDisposables = new CompositeDisposable();
        tvNumbersVirus = viewDataBinding.tvNumbersVirus;
        tvNumbersRisk = viewDataBinding.tvNumbersRisk;
        tvNumbersJunkFile = viewDataBinding.tvNumbersJunkFile;
        ivVirus = viewDataBinding.ivVirus;
        ivRisk = viewDataBinding.ivRisk;
        ivJunkFile = viewDataBinding.ivJunkFile;
        tvNumbersScanning = viewDataBinding.tvNumbersScanning;
        tvPackageScanning = viewDataBinding.tvNameAppScanning;
        loadingView = viewDataBinding.circleLoadingView;
        // Determinate mode lets onProgress set the circle by percent; 1 shows a small start before
        // any progress arrives.
        loadingView.startDeterminate();
        loadingView.setPercent(1);
        rotate = AnimationUtils.loadAnimation(this, R.anim.scanning_rotate);
        blink = AnimationUtils.loadAnimation(this, R.anim.scanning_blink);

        // BIND_AUTO_CREATE creates the service if it is not running; mBound records whether the
        // bind request was accepted, and the scan itself only starts from onServiceConnected.
        mBound = bindService(new Intent(this, MonitorShieldService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public MonitorShieldService getMonitorShieldService() {
        return mMonitorShieldService;
    }

    @Override
    public void onMonitorFoundMenace(IProblem menace) {
        if (mAppMonitorServiceListener != null) {
            mAppMonitorServiceListener.onMonitorFoundMenace(menace);
        }
    }

    @Override
    public void onScanResult(List<PackageInfo> allPackages, Set<IProblem> menacesFound) {
        mSharedVariables.putMalware(mMonitorShieldService.getMalwareListPackages().size());
        if (mAppMonitorServiceListener != null) {
            mAppMonitorServiceListener.onScanResult(allPackages, menacesFound);
        }
    }

    private MonitorShieldService mMonitorShieldService;
    private boolean mBound;

    private CompositeDisposable mDisposables;


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Marks the binding as live so onStop will unregister the client and unbind.
            mBound = true;
            // The cast expects the binder returned by the service to be its
            // MonitorShieldLocalBinder.
            MonitorShieldService.MonitorShieldLocalBinder mLocalBinder = (MonitorShieldService.MonitorShieldLocalBinder) binder;
            mMonitorShieldService = mLocalBinder.getServiceInstance();
            mMonitorShieldService.registerClient(ScanActivity.this);
            // onServiceConnected runs on the main thread, so the scan is started on a new thread
            // instead. The empty string exists only because fromCallable needs a return value;
            // nothing observes it.
            Observable.fromCallable(() -> {
                startRealScan();
                return "";
            }).subscribeOn(Schedulers.newThread()).subscribe();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The system calls this only when the service is lost unexpectedly, not after
            // unbindService. The binding stays registered, so mBound stays set for onStop.
            mMonitorShieldService = null;
        }
    };

    private void startRealScan() {

        // When the scan is done, the custom IClientInterface set as listener here
        // receives the scanning results forwarded from the monitor service
        startMonitorScan(new MonitorShieldService.IClientInterface() {
            @Override
            public void onMonitorFoundMenace(IProblem malware) {

            }

            @Override
            public void onScanResult(List<PackageInfo> allPackages, Set<IProblem> menacesFound) {
                // Unregistered first so no further service callbacks reach the activity for this
                // scan.
                mMonitorShieldService.unRegisterClient();

                AppData appData = getAppData();
                appData.setFirstScanDone(true);
                // Saved straight away so the first-scan flag is kept even if the screen closes
                // before the animation ends.
                appData.serialize(ScanActivity.this);
                // Stored statically for other screens; for example, 80 scanned packages gives 80.
                Utils.numOfPackages = allPackages.size();
                startScanningAnimation(allPackages, menacesFound);
            }
        });

        // The null check covers a disconnect after onServiceConnected; without the service no scan
        // runs and the listener above is never called.
        if (mMonitorShieldService != null) {
            mMonitorShieldService.scanFileSystem();
        }
    }

    /**
     * Set once per scan by startMonitorScan and read by this activity's own IClientInterface
     * methods.
     */
    MonitorShieldService.IClientInterface mAppMonitorServiceListener = null;
    /**
     * Non-null only while the animation task runs; onPause, onResume, onDestroy and onRestart test
     * it to know whether a scan is in progress.
     */
    ScanningFileSystemAsyncTask mCurrentScanTask = null;

    /**
     * Only stores the listener and starts nothing, so it must be called before scanFileSystem for
     * the result to reach this listener.
     */
    public void startMonitorScan(MonitorShieldService.IClientInterface serviceListener) {
        mAppMonitorServiceListener = serviceListener;
    }


    private void startScanningAnimation(final List<PackageInfo> allPackages, final Collection<? extends IProblem> tempBadResults) {
        Collection<IProblem> appProblems = new ArrayList<>();

        // Copies into appProblems the problems that getAppProblems selects from tempBadResults;
        // the full collection is still passed on to doAfterScanWork.
        ProblemsDataSetTools.getAppProblems(tempBadResults, appProblems);
        mCurrentScanTask = new ScanningFileSystemAsyncTask(ScanActivity.this, allPackages, appProblems);
        mCurrentScanTask.setAsyncTaskCallback(new IOnActionFinished() {

            @Override
            public void onFinished() {
                // The one-second timer leaves the final counts on screen before the result screen
                // opens. Because it is added to mDisposables, onDestroy cancels the switch if the
                // screen is destroyed first.
                mDisposables.add(Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            mCurrentScanTask = null;
                            // AppData is saved again after the animation, before this screen is
                            // left.
                            AppData appData = getAppData();
                            appData.serialize(ScanActivity.this);

                            doAfterScanWork(tempBadResults);
                        }));
            }

            @Override
            public void onProgress(final int step, final int progress, final int countMalwares, final int countFound, final int countBooster, final int indexPack, final String namePack, final int size) {
                // Views may only be touched on the main thread, so each update is run there. For
                // example, a progress of 40 sets the circle to 40 percent.
                mDisposables.add(Observable.fromCallable(() -> {
                    loadingView.setPercent(progress);
                    tvNumbersScanning.setText(String.format(getString(R.string.app_scanning), indexPack, size));
                    tvPackageScanning.setText(namePack);
                    // Steps: 1 = virus, 2 = risk, 3 = junk files; finished steps show their counts
                    if (step != 1) {
                        ivVirus.clearAnimation();
                        ivVirus.setVisibility(View.INVISIBLE);
                        tvNumbersVirus.setVisibility(View.VISIBLE);
                        tvNumbersVirus.setText(String.valueOf(countMalwares));
                        // With step 2 only the virus count is shown. With step 3 the virus and
                        // risk counts are shown while the junk icon keeps blinking. Any step other
                        // than 1, 2 or 3 shows all three counts.
                        if (step != 2) {
                            ivRisk.clearAnimation();
                            ivRisk.setVisibility(View.INVISIBLE);
                            tvNumbersRisk.setVisibility(View.VISIBLE);
                            tvNumbersRisk.setText(String.valueOf(countFound));
                            if (step != 3) {
                                ivJunkFile.clearAnimation();
                                ivJunkFile.setVisibility(View.INVISIBLE);
                                tvNumbersJunkFile.setVisibility(View.VISIBLE);
                                // countBooster is shown as a whole number with the suffix; for
                                // example, 12 gives 12MB.
                                tvNumbersJunkFile.setText(String.valueOf(countBooster) + "MB");
                            }
                        }
                    }
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }

            @Override
            public void onStartVirus() {
                // The icon blinks from this callback until onProgress reports a later step and
                // clears the animation.
                mDisposables.add(Observable.fromCallable(() -> {
                    ivVirus.startAnimation(blink);
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }

            @Override
            public void onStartRisk() {
                mDisposables.add(Observable.fromCallable(() -> {
                    ivRisk.startAnimation(blink);
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }

            @Override
            public void onStartJunkFile() {
                mDisposables.add(Observable.fromCallable(() -> {
                    ivJunkFile.startAnimation(blink);
                    return "";
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
            }
        });

        // From here until the finish timer fires, mCurrentScanTask holds this task.
        mCurrentScanTask.execute();
    }

    void doAfterScanWork(Collection<? extends IProblem> menaces) {
        mCurrentScanTask = null;
        Intent intent = new Intent(this, ScanResultActivity.class);
        // NEW_TASK with CLEAR_TOP opens the result screen, and finish removes this one, so going
        // back does not return to the scan.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * True only when the service's menace cache is empty, the service lists no running
     * applications and the total junk in Utils.junkOfApplications is under one megabyte. It needs
     * a connected service.
     */
    private boolean isSafeState() {
        boolean hasNoMenaces = mMonitorShieldService.getMenacesCacheSet().getItemCount() == 0;
        boolean hasNoRunningApps = mMonitorShieldService.getRunningApplications().size() == 0;
        long totalJunk = 0;

        for (JunkOfApplication app : Utils.junkOfApplications) {
            totalJunk += app.getCacheSize();
        }
        // Less than one megabyte of junk counts as none
        boolean hasNoJunk = totalJunk / 1048576L == 0;

        // For example, no menaces, no running apps and 900000 bytes of junk give 900000 / 1048576
        // = 0, so the state is safe. With 2000000 bytes the result is 1, and the state is not
        // safe.
        return hasNoMenaces && hasNoRunningApps && hasNoJunk;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending view updates and the timer that would open the result screen.
        mDisposables.dispose();
        // The task is cancelled only while it still exists, which a non-null mCurrentScanTask
        // marks.
        if (mCurrentScanTask != null) {
            mCurrentScanTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the task paused in onPause; before the service result arrives, or after the
        // finish timer has fired, there is no task and nothing happens.
        if (mCurrentScanTask != null) {
            mCurrentScanTask.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // mBound is cleared so unbindService is called at most once per binding. The client goes
        // with the binding, and onRestart binds again while no scan results have come.
        if (mBound) {
            if (mMonitorShieldService != null) {
                mMonitorShieldService.unRegisterClient();
            }
            unbindService(serviceConnection);
            mBound = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A rebind runs onServiceConnected again, which starts a new scan. It is skipped while the
        // animation task exists, because that scan already has its results.
        if (!mBound && mCurrentScanTask == null) {
            mBound = bindService(new Intent(this, MonitorShieldService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is left to the task itself; onResume undoes it.
        if (mCurrentScanTask != null) {
            mCurrentScanTask.pause();
        }
    }

    public AppData getAppData() {
        // Each call asks AppData.getInstance with this activity as context; both saves in this
        // class go through it.
        return AppData.getInstance(this);
    }
}
