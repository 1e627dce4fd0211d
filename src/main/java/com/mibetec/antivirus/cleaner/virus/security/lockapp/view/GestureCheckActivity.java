/*
 * Runs a stage machine over one pattern view and one answer panel. onPattern and onAnswer branch
 * on the stage field, and setStage or showSecret switch which of the two is visible. Whether a
 * pattern is stored picks the starting stage. The error count and lockout deadline are loaded in
 * onResume and written back in onPause, so the lockout survives leaving and returning.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityGestureUnlockBinding;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.utils.ToastUtils;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

/**
 * Sets the unlock pattern and the secret question the first time, then asks for the pattern: the
 * right one opens the locker or, when EXTRA_PACKAGE names a locked app, just lets it through.
 * Wrong tries and the wait they cause are kept in SharedVariables between visits, the locker's in
 * the lastUserEnterPwd* members and a locked app's in the lastAppEnterPwd* ones.
 */
public class GestureCheckActivity extends BaseActivity<ActivityGestureUnlockBinding, ViewModel> {

    public static final String EXTRA_PACKAGE = "extra_package";
    /**
     * The SHA-1 of the pattern, in the SharedVariables.PREF_KEY_CONFIG preferences.
     */
    static final String PREF_KEY_PATTERN = "PREF_KEY_PATTERN";
    /**
     * Wrong patterns allowed before a wait starts; the count is not reset when the wait ends, so
     * each further wrong pattern starts a new wait at once.
     */
    static final int MAX_ERROR_COUNT = 5;
    static final int DELAY_SECONDS = 30;

    /**
     * CHECK compares against the stored pattern, NEW and CONFIRM set one, SECRET takes the first
     * answer, and FORGOT takes the answer that allows a reset.
     */
    private static final int STAGE_CHECK = 0;
    private static final int STAGE_NEW = 1;
    private static final int STAGE_CONFIRM = 2;
    private static final int STAGE_SECRET = 3;
    private static final int STAGE_FORGOT = 4;

    private SharedVariables sharedVariables;
    private SharedPreferences preferences;
    private String lockedPackage;
    private int stage;
    private String newPattern;
    private int errorCount;
    /**
     * Epoch milliseconds before which patterns are refused; 0 or a past time means no wait.
     */
    private long waitUntil;
    /**
     * Saved in onPause so SharedVariables records whether this visit ended unlocked.
     */
    private boolean passed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_unlock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedVariables = new SharedVariables(this);
        preferences = getSharedPreferences(SharedVariables.PREF_KEY_CONFIG, MODE_PRIVATE);
        lockedPackage = getIntent().getStringExtra(EXTRA_PACKAGE);

        // The spinner's positions follow SECRETQUESTIONIDS, which lets onAnswer store the selected
        // position as the question.
        String[] questions = new String[SecretConfig.SECRETQUESTIONIDS.length];
        for (int i = 0; i < questions.length; i++) {
            questions[i] = getString(SecretConfig.SECRETQUESTIONIDS[i]);
        }
        viewDataBinding.spinnerQuestion.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questions));

        viewDataBinding.patternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<PatternView.Cell> pattern) {
            }

            @Override
            public void onPatternDetected(List<PatternView.Cell> pattern) {
                onPattern(pattern);
            }
        });
        viewDataBinding.tvForgot.setOnClickListener(v -> {
            stage = STAGE_FORGOT;
            showSecret(sharedVariables.getSecretQuestionString());
        });
        viewDataBinding.btnOk.setOnClickListener(v -> onAnswer(viewDataBinding.edtAnswer.getText().toString()));

        // No stored SHA-1 means no pattern yet, so the first visit goes straight to drawing a new
        // one.
        if (preferences.getString(PREF_KEY_PATTERN, null) == null) {
            setStage(STAGE_NEW, R.string.pl_draw_pattern);
        } else {
            setStage(STAGE_CHECK, R.string.pl_draw_pattern_to_unlock);
        }
    }

    /**
     * Reads back the wrong tries and the wait left when this check was last left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean app = lockedPackage != null;
        errorCount = app ? sharedVariables.getLastAppEnterPwdErrorCount() : sharedVariables.getLastUserEnterPwdErrorCount();
        // The deadline is rebuilt from when the screen was left plus the seconds still owed then:
        // left at time T with 13 seconds owed gives T + 13000.
        waitUntil = (app ? sharedVariables.getLastAppEnterPwdLeaverDateMiliseconds() : sharedVariables.getLastUserEnterPwdLeaverDateMiliseconds())
                + 1000L * (app ? sharedVariables.getLastAppEnterPwdDelayTime() : sharedVariables.getLastUserEnterPwdDelayTime());
    }

    @Override
    protected void onPause() {
        long now = System.currentTimeMillis();
        // Rounds the time left up to whole seconds: 12,300 ms left gives (12300 + 999) / 1000 =
        // 13, and a past or zero deadline gives 0.
        int delay = (int) Math.max(0, (waitUntil - now + 999) / 1000);
        if (lockedPackage == null) {
            sharedVariables.setLastUserEnterPwdState(passed, now, errorCount, delay);
        } else {
            sharedVariables.setLastAppEnterPwdState(passed, now, errorCount, delay);
        }
        super.onPause();
    }

    void onPattern(List<PatternView.Cell> pattern) {
        // The drawn pattern is compared only as its SHA-1 string, the same form kept under
        // PREF_KEY_PATTERN.
        String sha1 = PatternUtils.patternToSha1String(pattern);
        viewDataBinding.patternView.clearPattern();
        long now = System.currentTimeMillis();
        if (stage == STAGE_NEW) {
            newPattern = sha1;
            setStage(STAGE_CONFIRM, R.string.pl_confirm_pattern);
        } else if (stage == STAGE_CONFIRM) {
            if (!sha1.equals(newPattern)) {
                setStage(STAGE_NEW, R.string.lock_patterns_differ);
            } else if (sharedVariables.isNeedSetSecret()) {
                stage = STAGE_SECRET;
                showSecret(getString(R.string.lock_set_secret));
            } else {
                savePattern();
            }
        } else if (waitUntil > now) {
            // Integer seconds left plus one: 12,300 ms gives 12 + 1 = 13.
            viewDataBinding.tvTip.setText(getString(R.string.lock_wait, (waitUntil - now) / 1000 + 1));
        } else if (sha1.equals(preferences.getString(PREF_KEY_PATTERN, null))) {
            pass();
        } else {
            errorCount++;
            if (errorCount >= MAX_ERROR_COUNT) {
                waitUntil = now + DELAY_SECONDS * 1000L;
                viewDataBinding.tvTip.setText(getString(R.string.lock_wait, DELAY_SECONDS));
            } else {
                viewDataBinding.tvTip.setText(R.string.pl_wrong_pattern);
            }
        }
    }

    /**
     * Stores the first secret answer with the new pattern, or checks the answer to a forgotten
     * pattern and then asks for a new one.
     */
    private void onAnswer(String answer) {
        if (TextUtils.isEmpty(answer)) {
            return;
        }
        if (stage == STAGE_SECRET) {
            sharedVariables.setSecretQuestionString(viewDataBinding.spinnerQuestion.getSelectedItemPosition());
            sharedVariables.setSecretAnswerString(answer);
            savePattern();
        } else if (answer.equals(sharedVariables.getSecretAnswerString())) {
            viewDataBinding.edtAnswer.setText(null);
            // A right answer does not unlock; it only starts drawing a replacement pattern, which
            // then goes through CONFIRM.
            setStage(STAGE_NEW, R.string.pl_draw_pattern);
        } else {
            ToastUtils.showToast(this, R.string.lock_wrong_answer);
        }
    }

    private void savePattern() {
        preferences.edit().putString(PREF_KEY_PATTERN, newPattern).apply();
        pass();
    }

    private void pass() {
        passed = true;
        // Clearing the count and deadline makes onPause save a state with 0 seconds owed.
        errorCount = 0;
        waitUntil = 0;
        // For a locked app the screen only finishes; otherwise LockMainActivity is opened first.
        if (lockedPackage == null) {
            startActivity(new Intent(this, LockMainActivity.class));
        }
        finish();
    }

    private void setStage(int newStage, int tip) {
        stage = newStage;
        viewDataBinding.tvTip.setText(tip);
        viewDataBinding.patternView.setVisibility(View.VISIBLE);
        // The forgot link is offered only when checking an existing pattern.
        viewDataBinding.tvForgot.setVisibility(stage == STAGE_CHECK ? View.VISIBLE : View.GONE);
        viewDataBinding.lnSecret.setVisibility(View.GONE);
    }

    /**
     * Shows the answer field instead of the pattern; the question list only when one is picked.
     */
    private void showSecret(CharSequence tip) {
        viewDataBinding.tvTip.setText(tip);
        // The question list appears only when setting the first answer; for a forgotten pattern,
        // the saved question text is shown as the tip instead.
        viewDataBinding.spinnerQuestion.setVisibility(stage == STAGE_SECRET ? View.VISIBLE : View.GONE);
        viewDataBinding.patternView.setVisibility(View.GONE);
        viewDataBinding.tvForgot.setVisibility(View.GONE);
        viewDataBinding.lnSecret.setVisibility(View.VISIBLE);
    }
}
