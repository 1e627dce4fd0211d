/*
 * Builds the home screen that MainActivity uses as its root fragment: a banner ad, an animated
 * scan bubble, shortcut rows, a gift-box dialog and a side drawer. One interstitial ad lives in a
 * static field shared by every instance. newInstance creates it and makes the first load, and
 * onResume and the three feature drawer items request another whenever none is loaded. All view
 * setup happens in showed, where injection must run before the malware count is read. Tapping the
 * bubble zooms the center image out and opens ScanActivity a second later, and the next resume
 * zooms it back in.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.sliders.SlideInLeftAnimator;
import com.daimajia.androidanimations.library.zooming_entrances.ZoomInAnimator;
import com.daimajia.androidanimations.library.zooming_exits.ZoomOutAnimator;
import com.mibetec.antivirus.cleaner.virus.security.AntivirusApplication;
import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.databinding.FragmentMainBinding;
import com.mibetec.antivirus.cleaner.virus.security.di.module.FragmentModule;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.view.GestureCheckActivity;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.view.PolicyActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.TopBarFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.ScanActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.cooler.CoolerActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.junk.JunkFileActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.malware.MalwareActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.result.DialogGiftBox;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.risk.RiskActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.skyfishjy.library.RippleBackground;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainFragment extends TopBarFragment<FragmentMainBinding, MainContentViewModel> implements MainContentViewModel.MainContentView {
    /**
     * Static, so every instance uses the same ad; only newInstance assigns it.
     */
    public static InterstitialAd mInterstitialAd;
    private Dialog dialog;
    private DialogGiftBox dialogGiftBox;

    /**
     * Must run before loadInterstitialAd or any drawer click, since both dereference mInterstitialAd.
     * MainActivity passes the application context.
     */
    public static MainFragment newInstance(Context context) {
        // Each call replaces any previous ad object with a new one.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.fullads));
        // Every callback is empty, so a failed or closed ad triggers nothing; the next request
        // comes only from a later loadInterstitialAd call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
            }
        });
        loadInterstitialAd(context);
        // Fragment.instantiate creates the fragment through its no-argument constructor and passes
        // no arguments bundle.
        return (MainFragment) Fragment.instantiate(context, MainFragment.class.getName());
    }

    @Override
    public Context getViewApplication() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected Class<MainContentViewModel> getViewModelClass() {
        return MainContentViewModel.class;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null skips the transition animation while this fragment is not the current
        // screen; isCurrentScreen comes from TopBarFragment.
        return isCurrentScreen ? super.onCreateAnimation(transit, enter, nextAnim) : null;
    }

    public static void loadInterstitialAd(Context context) {
        // Requests an ad only when none is loaded, so an extra call does not replace an ad that is
        // ready to show.
        if (!mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Inject
    SharedVariables mSharedVariables;


    /**
     * Set when the delayed scan launch fires and cleared by the next onResume.
     */
    private boolean zoomout = false;
    private Disposable scanTimer;

    @Override
    protected void showed() {
        // The banner is requested with a default AdRequest on each showed call.
        AdView mAdView = viewDataBinding.adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Injection must come before setCount below, which reads mSharedVariables; the field stays
        // null until this runs.
        AntivirusApplication.getInstance().getAppComponent().plus(new FragmentModule(this))
            .inject(this);
        // A zero-delay timer still moves the slide-in to a later main-thread message, after showed
        // has returned.
        Observable.timer(0, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(__ -> {
                YoYo.with(new SlideInLeftAnimator())
                    .duration(1500)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(viewDataBinding.toolBottom);
            });
        // The count is read once per showed call, so it shows the value stored at that moment.
        viewDataBinding.setCount(mSharedVariables.getMalware());
        scale = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bubble_small);
        viewDataBinding.ivBubbleScan.startAnimation(scale);
        viewDataBinding.ivBubbleScan.setOnClickListener(view -> {
            // The zoom-out lasts 2000 ms but the scan screen opens at 1000 ms, so ScanActivity
            // starts while centerImage is still shrinking.
            YoYo.with(new ZoomOutAnimator())
                .duration(2000)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(viewDataBinding.centerImage);

            scanTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    // zoomout is set only when the scan actually starts, so onResume zooms back in
                    // only after a launch.
                    zoomout = true;
                    startActivity(new Intent(getActivity(), ScanActivity.class));

                });


        });
        viewDataBinding.lnScanBoost.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), JunkFileActivity.class));
        });
        viewDataBinding.lnScanRisk.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), RiskActivity.class));
        });
        viewDataBinding.lnScanVirus.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MalwareActivity.class));
        });
        // The ripple starts here, and nothing in this class stops it.
        RippleBackground rippleBackground = viewDataBinding.content;
        rippleBackground.startRippleAnimation();
        scale2 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_gift);
        viewDataBinding.giftBox.startAnimation(scale2);
        viewDataBinding.giftBox.setOnClickListener(v -> {
            // Each tap builds a new dialog; the window animation style is set before show so that
            // the opening uses it.
            dialogGiftBox= new DialogGiftBox(getContext());

        dialogGiftBox.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogGiftBox.setTitle("Sponsored");
        dialogGiftBox.show();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        });
        // The drawer is built on every showed call, once the binding exists, since it attaches to
        // viewDataBinding.toolbar.
        createDrawer();

    }

    private Animation scale;
    private Animation scale2;
    private Drawer result = null;

    private void createDrawer() {
        // The drawer is hosted in the drawer_container view, and its toggle is wired to this
        // fragment's toolbar.
        result = new DrawerBuilder(getActivity())
            .withRootView(R.id.drawer_container)
            .withToolbar(viewDataBinding.toolbar)
            .withHeader(R.layout.header)
            .withActionBarDrawerToggleAnimated(true)
            .addDrawerItems(

                new PrimaryDrawerItem().withName("Cleaner").withIcon(R.drawable.ic_broom2).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // The feature screen starts first, and the interstitial is shown over it only
                    // if already loaded. loadInterstitialAd then requests the next ad, or does nothing if
                    // one is still loaded.
                    startActivity(new Intent(getContext(), JunkFileActivity.class));
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // When no ad is ready the screen still opens, and only a debug log line
                        // marks the miss.
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    loadInterstitialAd(getActivity());
                    // Returning false leaves the click unconsumed, so the library's default
                    // handling still runs; every item here does the same.
                    return false;
                }),
                new PrimaryDrawerItem().withName("Cooler").withIcon(R.drawable.ic_cooler).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Same order as Cleaner: open the screen, show a loaded interstitial over it,
                    // then request another.
                    startActivity(new Intent(getContext(), CoolerActivity.class));
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    loadInterstitialAd(getActivity());
                    return false;
                }),
                new PrimaryDrawerItem().withName("Locker").withIcon(R.drawable.ic_padlock).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Locker follows the same order of screen, ad and reload, with
                    // GestureCheckActivity as its screen.
                    startActivity(new Intent(getContext(), GestureCheckActivity.class));
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    loadInterstitialAd(getActivity());
                    return false;
                }),
                new SectionDrawerItem().withName("More"),

                new PrimaryDrawerItem().withName("Rate").withIcon(R.drawable.ic_favorite).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    // Rate, Share and Other App hand off to Utils with the app's own package name
                    // or context and show no interstitial.
                    Utils.openMarket(getContext(), getContext().getPackageName());
                    return false;
                }),
                new PrimaryDrawerItem().withName("Share").withIcon(R.drawable.ic_share2).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    Utils.shareApplication(getContext());
                    return false;
                }),new PrimaryDrawerItem().withName("Other App").withIcon(R.drawable.ic_robot).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    Utils.moreApplication(getContext());
                    return false;
                }),

                new PrimaryDrawerItem().withName("Policy").withIcon(R.drawable.ic_question).withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    startActivity(new Intent(getContext(), PolicyActivity.class));
                    return false;
                })

            )
            .build();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores centerImage once after the zoom-out that played when the scan was launched.
        if (zoomout) {
            zoomout = false;
            YoYo.with(new ZoomInAnimator())
                .duration(1500)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(viewDataBinding.centerImage);
        }
        // Each resume, including the return from an ad or a feature screen, requests a fresh
        // interstitial when none is loaded.
        loadInterstitialAd(getActivity());
    }

    @Override
    public void onDestroy() {
        // A scan bubble tap less than a second old would start the scan from a detached fragment.
        if (scanTimer != null) {
            scanTimer.dispose();
        }
        super.onDestroy();
    }
}
