/*
 * Shows a one-time welcome screen that MainActivity opens for a result while the first-open flag
 * in SharedVariables is set. The bottom panel slides up just after creation, and the underlined
 * policy text opens PolicyActivity. The start button clears the flag, shows a progress dialog and
 * finishes with RESULT_OK so MainActivity carries on. Leaving any other way gives no OK result,
 * and MainActivity then finishes too.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.first;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.sliders.SlideInUpAnimator;
import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityFirstBinding;
import com.mibetec.antivirus.cleaner.virus.security.view.PolicyActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class FirstActivity extends AppCompatActivity {
    ActivityFirstBinding binding;
    SharedVariables mSharedVariables;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_first);
        mSharedVariables = new SharedVariables(this);

        // The 10 ms timer moves the slide-in to a later main-thread message instead of running it
        // inside onCreate; observeOn is needed because the timer fires on a background scheduler.
        Observable.timer(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(__ -> {
                YoYo.with(new SlideInUpAnimator())
                    .duration(1000)
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(binding.rlBottom);
            });
        binding.tvPolicy.setText(Html.fromHtml(getString(R.string.privacy_policy)), TextView.BufferType.SPANNABLE);
        // OR-ing keeps the view's existing paint flags and only adds underlining.
        binding.tvPolicy.setPaintFlags(binding.tvPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPolicy.setOnClickListener(v -> {
            startActivity(new Intent(this, PolicyActivity.class));
        });
        binding.flStart.setOnClickListener(v -> {
            // Cleared before finishing, so when MainActivity resumes it skips this screen and goes
            // on to start the monitor service.
            mSharedVariables.putIsFirstOpenApp(false);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Just a few seconds...");
            progressDialog.show();
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog shown by the start button goes with this screen's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
