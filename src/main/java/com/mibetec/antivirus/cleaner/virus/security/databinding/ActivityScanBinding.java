/*
 * Exposes the scan screen of an inflated activity_scan layout as typed fields. These are an
 * animated loading circle, texts for the running count and the current app, and an icon with a
 * count text for each of three categories. The constructor fills all nine fields from one tree
 * walk by the base class. No data is bound, so rebinding does nothing.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityScanBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The nine ids map to slots 1 to 9 in the order of the fields below, and slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circle_loading_view, 1);
        sViewsWithIds.put(R.id.tv_numbers_scanning, 2);
        sViewsWithIds.put(R.id.tv_name_app_scanning, 3);
        sViewsWithIds.put(R.id.iv_virus, 4);
        sViewsWithIds.put(R.id.tv_numbers_virus, 5);
        sViewsWithIds.put(R.id.iv_risk, 6);
        sViewsWithIds.put(R.id.tv_numbers_risk, 7);
        sViewsWithIds.put(R.id.iv_junk_file, 8);
        sViewsWithIds.put(R.id.tv_numbers_junk_file, 9);
    }

    public final AnimatedCircleLoadingView circleLoadingView;
    public final TextView tvNumbersScanning;
    public final TextView tvNameAppScanning;
    public final ImageView ivVirus;
    public final TextView tvNumbersVirus;
    public final ImageView ivRisk;
    public final TextView tvNumbersRisk;
    public final ImageView ivJunkFile;
    public final TextView tvNumbersJunkFile;

    public ActivityScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 10 is the root plus nine ids, so every new id needs a larger size and a matching
        // cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        // The loading view is an external library widget, and the layout must declare this class
        // for the cast to hold.
        this.circleLoadingView = (AnimatedCircleLoadingView) bindings[1];
        this.tvNumbersScanning = (TextView) bindings[2];
        this.tvNameAppScanning = (TextView) bindings[3];
        // Icons and count texts alternate: slots 4, 6 and 8 are image views, and slots 5, 7 and 9
        // are their text views.
        this.ivVirus = (ImageView) bindings[4];
        this.tvNumbersVirus = (TextView) bindings[5];
        this.ivRisk = (ImageView) bindings[6];
        this.tvNumbersRisk = (TextView) bindings[7];
        this.ivJunkFile = (ImageView) bindings[8];
        this.tvNumbersJunkFile = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false even during the rebind that the constructor schedules.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ActivityScanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding the same root twice throws, because the constructor has already set this tag to
        // null.
        if (!"layout/activity_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanBinding(bindingComponent, view);
    }
}
