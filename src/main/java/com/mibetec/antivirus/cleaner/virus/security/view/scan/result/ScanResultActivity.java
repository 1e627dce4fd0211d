/*
 * Summarises a finished scan as up to four cards (malware, risk, phone boost, junk files) and a
 * total issue line; each card is shown only when its count is positive. onCreate caches the
 * binding views, takes the service from its static reference, shows a loaded interstitial, starts
 * the count and wires the buttons. Tapping a card row opens its detail screen. Tapping a card's
 * solve button, or returning from the junk or boost screen with RESULT_OK, runs the explosion
 * animation and hides that card a second later. The four count fields are shared between the
 * background count and the main-thread rendering.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityScanResultBinding;
import com.mibetec.antivirus.cleaner.virus.security.model.Application;
import com.mibetec.antivirus.cleaner.virus.security.model.JunkOfApplication;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.main.MainFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.boost.PhoneBoostActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.junk.JunkFileActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.malware.MalwareActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.risk.RiskActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import tyrantgit.explosionfield.ExplosionField;

/**
 * Shows the scan summary cards. Counts are gathered off the main thread in initData and then
 * rendered by showInfo.
 */
public class ScanResultActivity extends BaseActivity<ActivityScanResultBinding, ScanResultViewModel> {

    /**
     * Request codes matched in onActivityResult; only the junk and boost screens are started for a
     * result.
     */
    public static final int CODE_REQUEST_BOOST = 1001;
    public static final int CODE_REQUEST_JUNK = 1002;
    private MonitorShieldService monitorShieldService;
    private TextView tvContentJunkFile;
    private TextView tvContentVirus;
    private TextView tvContentRisk;
    private TextView tvContentBoost;
    private TextView tvNumOfIssues;
    private CardView cvRisk;
    private CardView cvJunkFile;
    private CardView cvMalware;
    private CardView cvPhoneBoost;
    private ExplosionField mExplosionField;

    /**
     * These counts are written by the background callable in initData and read by showInfo only
     * after the callable's emission reaches the main thread.
     */
    private int numberOfVirus;
    private int numberOfRisk;
    private int numberOfBoost;
    /**
     * Accumulated with += from its default of 0, then converted to megabytes in place.
     */
    private int numberOfJunkFile;
    private NativeAd nativeAd;
    private static final String ADMOB_APP_ID = "";
    private boolean bound = false;

    @Override
    protected Class<ScanResultViewModel> getViewModelClass() {
        return ScanResultViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    /**
     * Returns null here; the activity instead reads the service through the static reference
     * assigned in onCreate.
     */
    @Override
    public MonitorShieldService getMonitorShieldService() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvContentJunkFile = viewDataBinding.tvContentJunkFiles;
        tvContentVirus = viewDataBinding.tvContentMalware;
        tvContentRisk = viewDataBinding.tvContentRisk;
        tvContentBoost = viewDataBinding.tvContentPhoneBoost;
        tvNumOfIssues = viewDataBinding.tvNumOfIssues;
        cvRisk = viewDataBinding.cvRisk;
        cvJunkFile = viewDataBinding.cvJunkFile;
        cvMalware = viewDataBinding.cvMalware;
        cvPhoneBoost = viewDataBinding.cvPhoneBoost;
        // If this static reference is null, the first call in initData throws and the catch
        // swallows the exception. All counts then stay 0, so no card appears.
        monitorShieldService = MonitorShieldService.sMonitorShieldService;
        // Attaches an overlay to this activity's window, so the card explosion animation can draw
        // over the whole screen.
        mExplosionField = ExplosionField.attach2Window(this);

        // The interstitial is shared through MainFragment and is shown only when it has already
        // finished loading; otherwise the screen opens without it.
        if (MainFragment.mInterstitialAd != null) {
            if (MainFragment.mInterstitialAd.isLoaded()) {
                MainFragment.mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
        // Counting runs asynchronously, so the listeners below are registered before any card
        // becomes visible.
        initData();
        AdView mAdView = viewDataBinding.adView;
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        viewDataBinding.rlMalware.setOnClickListener(view -> {
            startActivity(new Intent(this, MalwareActivity.class));
        });
        viewDataBinding.rlJunkFiles.setOnClickListener(view -> {
            MainFragment.loadInterstitialAd(this);
            // Started for a result so that a RESULT_OK return hides the junk card in
            // onActivityResult.
            startActivityForResult(new Intent(this, JunkFileActivity.class), CODE_REQUEST_JUNK);
        });

        viewDataBinding.rlPhoneBoost.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, PhoneBoostActivity.class), CODE_REQUEST_BOOST);
        });

        viewDataBinding.rlRisk.setOnClickListener(view -> {
            startActivity(new Intent(this, RiskActivity.class));
        });

        // Each solve button explodes its card and hides it after hideView's delay; the junk and
        // boost buttons also run the matching Utils action in between.
        viewDataBinding.tvSolveMalware.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvMalware);
            hideView(viewDataBinding.cvMalware);
        });
        viewDataBinding.tvSolveJunkFiles.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvJunkFile);
            Utils.clearCache(this);
            hideView(viewDataBinding.cvJunkFile);
        });
        viewDataBinding.tvSolveRisk.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvRisk);
            hideView(viewDataBinding.cvRisk);
        });
        viewDataBinding.tvSolvePhoneBoost.setOnClickListener(view -> {
            mExplosionField.explode(viewDataBinding.cvPhoneBoost);
            Utils.phoneBoost(this, monitorShieldService.getRunningApplications());
            hideView(viewDataBinding.cvPhoneBoost);
        });
    }

    /**
     * Observable.timer waits 1000 ms off the main thread, then observeOn switches to the main
     * thread before GONE is set. The view keeps its space while the explosion plays and then
     * collapses out of the layout.
     */
    void hideView(View view) {
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((l -> view.setVisibility(View.GONE)));
    }

    private void initData() {
        // Runs on a new thread. An exception stops the count where it happened and keeps the
        // counts already set, and the empty string is still emitted, so showInfo still runs.
        Observable.fromCallable(() -> {
            try {
                numberOfVirus = monitorShieldService.getMalwareListPackages().size();
                numberOfRisk = monitorShieldService.getMenacesCacheSet().getItemCount();
                int totalBoost = 0;
                for (Application application : monitorShieldService.getRunningApplications()) {
                    // Each application's size is integer-divided before summing: sizes 3000 and
                    // 1500 give 2 + 1 = 3, not 4.
                    totalBoost += application.getSize() / 1024;
                }
                numberOfBoost = totalBoost;
                for (JunkOfApplication junkOfApplication : Utils.junkOfApplications) {
                    // Cache sizes are summed into an int and then integer-divided by 1048576. A
                    // total of 5,000,000 becomes 4, and any total under 1048576 becomes 0, so
                    // showInfo skips the junk card.
                    numberOfJunkFile += junkOfApplication.getCacheSize();
                }
                // bytes to megabytes
                numberOfJunkFile = numberOfJunkFile / 1048576;
            } catch (Exception ignored) {
            }
            // RxJava 2 rejects a null emission from fromCallable, so an empty string stands in as
            // the completion signal that triggers showInfo.
            return "";
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((s) -> showInfo());
    }

    /**
     * Only RESULT_OK returns act; other result codes and request codes leave the cards as they
     * are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_JUNK) {
                mExplosionField.explode(viewDataBinding.cvJunkFile);
                hideView(viewDataBinding.cvJunkFile);
            } else if (requestCode == CODE_REQUEST_BOOST) {
                mExplosionField.explode(viewDataBinding.cvPhoneBoost);
                hideView(viewDataBinding.cvPhoneBoost);
            }
        }
    }

    /**
     * Only ever sets cards VISIBLE, never hides them, and fills each card with its count through a
     * format string.
     */
    private void showInfo() {
        // One issue for each card shown.
        int issues = 0;
        if (numberOfVirus > 0) {
            cvMalware.setVisibility(View.VISIBLE);
            tvContentVirus.setText(String.format(getString(R.string.content_malware), numberOfVirus));
            issues++;
        }
        if (numberOfRisk > 0) {
            cvRisk.setVisibility(View.VISIBLE);
            tvContentRisk.setText(String.format(getString(R.string.content_risk), numberOfRisk));
            issues++;
        }
        if (numberOfBoost > 0) {
            cvPhoneBoost.setVisibility(View.VISIBLE);
            tvContentBoost.setText(String.format(getString(R.string.content_phone_boost), numberOfBoost));
            issues++;
        }
        if (numberOfJunkFile > 0) {
            cvJunkFile.setVisibility(View.VISIBLE);
            tvContentJunkFile.setText(String.format(getString(R.string.content_junk_files), numberOfJunkFile));
            issues++;
        }
        // The total is written even when it is 0 and ranges from 0 to 4.
        tvNumOfIssues.setText(String.format(getString(R.string.issues_found), issues));
    }
}
