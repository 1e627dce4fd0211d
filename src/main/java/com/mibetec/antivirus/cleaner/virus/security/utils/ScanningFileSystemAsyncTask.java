/*
 * Runs a paced scan on a background thread in three stages. Stage one takes one tick per
 * malware-list entry. Stage two takes one tick per installed package and counts the packages whose
 * names match an app problem. Stage three takes one tick per booster unit derived from running app
 * sizes. Each tick publishes the running total, which onProgressUpdate turns into a percentage and
 * passes to the callback with the stage, the counters and a package to display. The callback must
 * be set before execution, because doInBackground calls it unconditionally.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.model.Application;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IOnActionFinished;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.ScanActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScanningFileSystemAsyncTask extends AsyncTask<Void, Integer, Void> {
    IOnActionFinished asyncTaskCallBack;
    private ScanActivity activity;
    /**
     * Set from outside the background thread. While it is true, each loop keeps sleeping without
     * advancing its index.
     */
    private boolean isPaused = false;
    private boolean running = true;
    private List<PackageInfo> packagesToScan;
    private Collection<AppProblem> menaces;
    private int countFound;
    private int countPrivacyApps;
    private int countBooster;
    /**
     * Current stage, 1 to 3 while scanning and 4 when done. It is read in onProgressUpdate to
     * choose the stage reported and to trigger finishing.
     */
    private int step = 1;
    private int intervalPack;
    private int indexInterval = 0;
    /**
     * Sum of the ticks in all three stages and the divisor for the percentage.
     */
    private int totalProgress;
    private int totalMalwares;
    private int totalBooster;
    private int countAnimation;
    private boolean finished = false;

    public ScanningFileSystemAsyncTask(ScanActivity activity, List<PackageInfo> allPackages, Collection<IProblem> menaces) {
        this.activity = activity;
        this.packagesToScan = allPackages;

        this.countFound = 0;
        this.countPrivacyApps = 0;
        this.countBooster = 0;

        // Integer division happens before Math.round, so 250 packages give 2, and fewer than 100
        // packages give 0.
        this.intervalPack = Math.round(packagesToScan.size() / 100);

        this.menaces = new ArrayList<>();
        for (IProblem p : menaces) {
            if (p.getType() == IProblem.ProblemType.AppProblem) {
                // Only app-type problems are kept, because stage two matches package names against
                // them.
                this.menaces.add((AppProblem) p);
            }
        }
    }

    public void setAsyncTaskCallback(IOnActionFinished asyncTaskCallback) {
        this.asyncTaskCallBack = asyncTaskCallback;
    }


    public void pause() {
        this.isPaused = true;
    }

    public void resume() {
        this.isPaused = false;
    }

    @Override
    protected void onPreExecute() {
        activity.getMonitorShieldService().loadData();
        for (Application application : activity.getMonitorShieldService().getRunningApplications()) {
            // Each running app adds its size divided by 1024 to the stage-three tick count.
            totalBooster += application.getSize() / 1024;
        }
        totalMalwares = activity.getMonitorShieldService().getMalwareListPackages().size();
        // For example, 200 packages, 30 malware entries and 500 booster units give 730 total
        // ticks.
        totalProgress = packagesToScan.size() + totalMalwares + totalBooster;
    }

    @Override
    protected void onCancelled() {
        this.running = false;
    }

    @Override
    protected Void doInBackground(Void... params) {
        int totalTime = 0;
        int malwareIndex = 0;
        try {
            publishProgress(0);
            asyncTaskCallBack.onStartVirus();
            while (this.running && malwareIndex < activity.getMonitorShieldService().getMalwareListPackages().size()) {
                // The cast truncates random times 5 to between 0 and 4, so each malware tick takes
                // about 1000 to 1004 ms.
                Thread.sleep((int) (Math.random() * 5) + 1000);
                if (!this.isPaused) {
                    malwareIndex++;
                    countPrivacyApps++;
                    totalTime++;
                    publishProgress(totalTime);
                }
            }
            asyncTaskCallBack.onStartRisk();
            int index = 0;
            step = 2;
            publishProgress(totalTime);
            while (this.running && index < this.packagesToScan.size()) {
                // Package ticks take 10 to 14 ms each, so this stage runs much faster than the
                // first.
                Thread.sleep((int) (Math.random() * 5) + 10);
                if (!this.isPaused) {
                    if (isPackageInMenacesSet(this.packagesToScan.get(index).packageName)) {
                        this.countFound++;
                    }
                    totalTime++;
                    publishProgress(totalTime);
                    index++;
                }
            }
            asyncTaskCallBack.onStartJunkFile();
            step = 3;
            publishProgress(totalTime);
            index = 0;
            while (this.running && index < totalBooster) {
                Thread.sleep((int) (Math.random() * 5) + 10);
                if (!this.isPaused) {
                    index++;
                    countBooster++;
                    totalTime++;
                    publishProgress(totalTime);
                }
            }
            step = 4;
            publishProgress(totalTime);
        } catch (InterruptedException e1) {
            Log.w("APP", "Scanning task was interrupted");
        }
        return null;
    }

    private boolean isPackageInMenacesSet(String packageName) {
        for (AppProblem menace : menaces) {
            // The match is exact and case-sensitive, and the loop stops at the first matching
            // problem.
            if (menace.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    protected void onProgressUpdate(Integer... progress) {
        // Integer arithmetic truncates, so a total of 365 out of 730 gives 50.
        int percent = progress[0] * 100 / totalProgress;
        if (percent == 100) {
            indexInterval = packagesToScan.size();
        } else if (indexInterval * intervalPack == percent && indexInterval < packagesToScan.size()) {
            indexInterval++;
        }

        // This relies on indexInterval being at least 1. The first update, at 0%, sets it to 1,
        // because 0 times intervalPack is 0.
        asyncTaskCallBack.onProgress(step, percent, countPrivacyApps, countFound, countBooster, indexInterval - 1, packagesToScan.get(indexInterval - 1).packageName, packagesToScan.size());
        // Progress posted before step 4 may still be queued when step turns 4: finish only once.
        if (step >= 4 && asyncTaskCallBack != null && !finished) {
            finished = true;
            asyncTaskCallBack.onFinished();
        }
    }

    /**
     * Completion is signalled from onProgressUpdate once step reaches 4, so nothing is done here.
     */
    protected void onPostExecute(Void result) {

    }


}
