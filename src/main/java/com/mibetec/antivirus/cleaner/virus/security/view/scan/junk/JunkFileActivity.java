/*
 * Finds junk files on external storage, totals them into five groups shown as rows, and deletes
 * the chosen entries when the clean button is pressed. onCreate builds the group list and its rows
 * in the same order, then starts scan. The scan's callbacks run on a new thread and send each file
 * with its group index to the main thread, where the group's list and size grow and the rows are
 * redrawn. When the scan ends or fails, scanDone enables the checkboxes and the clean button.
 * clean deletes on another thread, then returns RESULT_OK and finishes.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan.junk;

import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityJunkFileBinding;
import com.mibetec.antivirus.cleaner.virus.security.model.JunkInfo;
import com.mibetec.antivirus.cleaner.virus.security.model.JunkType;
import com.mibetec.antivirus.cleaner.virus.security.utils.SdcardScanner;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans external storage into five junk groups, one row each, and deletes the ticked groups.
 */
public class JunkFileActivity extends BaseActivity<ActivityJunkFileBinding, ViewModel> {

    /**
     * Indexes into junkTypes and into the rows of lnJunkTypes; scan tags each file with one of
     * them.
     */
    private static final int CACHE = 0, TEMP = 1, APK = 2, LOG = 3, BIG = 4;
    /**
     * Holds one group per row, in row order; showSizes reads group i together with child i, so the
     * two orders must stay the same.
     */
    private final List<JunkType> junkTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row order follows the CACHE..BIG indexes.
        for (int nameId : new int[]{R.string.junk_cache, R.string.junk_temp, R.string.junk_apk,
                R.string.junk_log, R.string.junk_big}) {
            JunkType junkType = new JunkType(getString(nameId), new ArrayList<>());
            // Each group starts scanning, which keeps its checkbox disabled until scanDone.
            junkType.setScanning(true);
            junkTypes.add(junkType);
            // Inflated unattached and added by addView below, so row i ends up as child i.
            View row = getLayoutInflater().inflate(R.layout.item_junk_type, viewDataBinding.lnJunkTypes, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(junkType.getName());
            ((CheckBox) row.findViewById(R.id.cb_clear)).setOnCheckedChangeListener((b, checked) -> junkType.setClear(checked));
            viewDataBinding.lnJunkTypes.addView(row);
        }
        showSizes();
        viewDataBinding.btnClean.setOnClickListener(view -> clean());
        scan();
    }

    private void scan() {
        // Runs on a new thread and delivers to the main thread, so junkTypes is only changed
        // there; onComplete is sent once scan returns.
        Observable.<Pair<Integer, JunkInfo>>create(emitter -> {
            SdcardScanner.getInstance().scan(new SdcardScanner.OnSdcardScan() {
                @Override
                public void onScan(File f) {
                }

                @Override
                public void cacheFile(File f) {
                    found(emitter, CACHE, f);
                }

                @Override
                public void bigFile(File f) {
                    found(emitter, BIG, f);
                }

                @Override
                public void tempFile(File f) {
                    found(emitter, TEMP, f);
                }

                @Override
                public void unusedAPKFile(File f) {
                    found(emitter, APK, f);
                }

                @Override
                public void logFile(File f) {
                    found(emitter, LOG, f);
                }
            });
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // found.first is the group index; for example, cache files of 1000 and 500
                    // bytes leave the CACHE group at 1500 bytes.
                    JunkType junkType = junkTypes.get(found.first);
                    junkType.getJunkInfoList().add(found.second);
                    junkType.setSize(junkType.getSize() + found.second.getFileSize());
                    showSizes();
                }, e -> scanDone(), this::scanDone);
    }

    // The size is measured here, off the main thread.
    private static void found(ObservableEmitter<Pair<Integer, JunkInfo>> emitter, int type, File f) {
        emitter.onNext(Pair.create(type, new JunkInfo(f)));
    }

    /**
     * Called both on completion and on error, so a failed scan still unlocks the rows and the
     * button with whatever was found.
     */
    private void scanDone() {
        for (JunkType junkType : junkTypes) {
            junkType.setScanning(false);
        }
        showSizes();
        viewDataBinding.btnClean.setEnabled(true);
    }

    // A group can be unticked only once its scan is over, so every entry takes the group's choice.
    private void showSizes() {
        // Redraws every row on each call, and scan calls it once per file found.
        for (int i = 0; i < junkTypes.size(); i++) {
            View row = viewDataBinding.lnJunkTypes.getChildAt(i);
            ((TextView) row.findViewById(R.id.tv_size)).setText(Formatter.formatFileSize(this, junkTypes.get(i).getSize()));
            row.findViewById(R.id.cb_clear).setEnabled(!junkTypes.get(i).isScanning());
        }
    }

    private void clean() {
        // Disabled first so a second tap cannot start another deletion pass.
        viewDataBinding.btnClean.setEnabled(false);
        Observable.fromCallable(() -> {
            for (JunkType junkType : junkTypes) {
                for (JunkInfo junkInfo : junkType.getJunkInfoList()) {
                    // Only entries flagged for clearing are deleted.
                    if (junkInfo.isClear()) {
                        SdcardScanner.getInstance().delete(junkInfo.getFile());
                    }
                }
            }
            // RxJava 2 rejects null from fromCallable, so some non-null value must be returned for
            // the subscriber to run.
            return "";
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    // RESULT_OK tells the starting screen that a clean ran.
                    setResult(RESULT_OK);
                    finish();
                });
    }
}
