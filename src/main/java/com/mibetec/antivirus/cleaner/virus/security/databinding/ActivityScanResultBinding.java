/*
 * Gives typed access to the scan result screen of an inflated activity_scan_result layout. It
 * holds an issue count, four cards for malware, risk, junk files and phone boost, and an ad view.
 * Each card contributes four views in the same order: the card, its inner layout, a content text
 * and a solve text. The constructor fills all eighteen fields from one tree walk by the base
 * class, then tags the root with this binding. No data is bound, so the other overrides report
 * nothing to do.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityScanResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the issue count. Each card then takes four consecutive slots starting at 2, 6,
        // 10 and 14, and the ad view takes 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num_of_issues, 1);
        sViewsWithIds.put(R.id.cv_malware, 2);
        sViewsWithIds.put(R.id.rl_malware, 3);
        sViewsWithIds.put(R.id.tv_content_malware, 4);
        sViewsWithIds.put(R.id.tv_solve_malware, 5);
        sViewsWithIds.put(R.id.cv_risk, 6);
        sViewsWithIds.put(R.id.rl_risk, 7);
        sViewsWithIds.put(R.id.tv_content_risk, 8);
        sViewsWithIds.put(R.id.tv_solve_risk, 9);
        sViewsWithIds.put(R.id.cv_junk_file, 10);
        sViewsWithIds.put(R.id.rl_junk_files, 11);
        sViewsWithIds.put(R.id.tv_content_junk_files, 12);
        sViewsWithIds.put(R.id.tv_solve_junk_files, 13);
        sViewsWithIds.put(R.id.cv_phone_boost, 14);
        sViewsWithIds.put(R.id.rl_phone_boost, 15);
        sViewsWithIds.put(R.id.tv_content_phone_boost, 16);
        sViewsWithIds.put(R.id.tv_solve_phone_boost, 17);
        sViewsWithIds.put(R.id.ad_view, 18);
    }

    public final TextView tvNumOfIssues;
    public final CardView cvMalware;
    public final LinearLayout rlMalware;
    public final TextView tvContentMalware;
    public final TextView tvSolveMalware;
    public final CardView cvRisk;
    public final LinearLayout rlRisk;
    public final TextView tvContentRisk;
    public final TextView tvSolveRisk;
    public final CardView cvJunkFile;
    public final LinearLayout rlJunkFiles;
    public final TextView tvContentJunkFiles;
    public final TextView tvSolveJunkFiles;
    public final CardView cvPhoneBoost;
    public final LinearLayout rlPhoneBoost;
    public final TextView tvContentPhoneBoost;
    public final TextView tvSolvePhoneBoost;
    public final AdView adView;

    public ActivityScanResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 19 is the root plus eighteen ids, so 18 is the last index that fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvNumOfIssues = (TextView) bindings[1];
        // The layout must use the support-library CardView under each card id, or this cast
        // throws.
        this.cvMalware = (CardView) bindings[2];
        this.rlMalware = (LinearLayout) bindings[3];
        this.tvContentMalware = (TextView) bindings[4];
        this.tvSolveMalware = (TextView) bindings[5];
        this.cvRisk = (CardView) bindings[6];
        this.rlRisk = (LinearLayout) bindings[7];
        this.tvContentRisk = (TextView) bindings[8];
        this.tvSolveRisk = (TextView) bindings[9];
        // The junk ids differ in form, with cv_junk_file singular and rl_junk_files plural. A
        // rename in the layout must match them exactly, or the view is not found.
        this.cvJunkFile = (CardView) bindings[10];
        this.rlJunkFiles = (LinearLayout) bindings[11];
        this.tvContentJunkFiles = (TextView) bindings[12];
        this.tvSolveJunkFiles = (TextView) bindings[13];
        this.cvPhoneBoost = (CardView) bindings[14];
        this.rlPhoneBoost = (LinearLayout) bindings[15];
        this.tvContentPhoneBoost = (TextView) bindings[16];
        this.tvSolvePhoneBoost = (TextView) bindings[17];
        // Nothing in this binding loads an ad into this view.
        this.adView = (AdView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects all variables, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ActivityScanResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root not inflated from this layout, including one already bound, since
        // the constructor cleared its tag.
        if (!"layout/activity_scan_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanResultBinding(bindingComponent, view);
    }
}
