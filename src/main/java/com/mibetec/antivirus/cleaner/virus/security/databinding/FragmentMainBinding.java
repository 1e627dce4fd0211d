/*
 * Binds the fragment_main layout: the constructor looks up eleven views once by ID and keeps them
 * in public fields, and a single int variable, count, becomes the malware-count text of tvCount.
 * Setting count or invalidating sets bits in mDirtyFlags under the object's lock and requests a
 * rebind. executeBindings later takes and clears those bits, and rewrites the text only if one of
 * them was set. bind accepts only a view whose tag marks it as this layout.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.skyfishjy.library.RippleBackground;

import com.mibetec.antivirus.cleaner.virus.security.BR;
import com.mibetec.antivirus.cleaner.virus.security.R;

public class FragmentMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array mapBindings fills; slot 0 is the root, so the
     * indices 1 to 11 here must match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.gift_box, 2);
        sViewsWithIds.put(R.id.center_image, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.iv_bubble_scan, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.tool_bottom, 7);
        sViewsWithIds.put(R.id.ln_scan_virus, 8);
        sViewsWithIds.put(R.id.ln_scan_risk, 9);
        sViewsWithIds.put(R.id.ln_scan_boost, 10);
        sViewsWithIds.put(R.id.ad_view, 11);
    }

    public final Toolbar toolbar;
    public final ImageView giftBox;
    public final RelativeLayout centerImage;
    public final RippleBackground content;
    public final ImageView ivBubbleScan;
    public final TextView tvCount;
    public final LinearLayout toolBottom;
    public final TextView lnScanVirus;
    public final TextView lnScanRisk;
    public final TextView lnScanBoost;
    public final AdView adView;

    private int mCount;
    /**
     * Bit 0x1 means count changed and 0x2 means everything must be redrawn; the constructor's
     * invalidateAll narrows this all-ones start to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is the slot count: the root plus the eleven mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.giftBox = (ImageView) bindings[2];
        this.centerImage = (RelativeLayout) bindings[3];
        this.content = (RippleBackground) bindings[4];
        this.ivBubbleScan = (ImageView) bindings[5];
        this.tvCount = (TextView) bindings[6];
        this.toolBottom = (LinearLayout) bindings[7];
        this.lnScanVirus = (TextView) bindings[8];
        this.lnScanRisk = (TextView) bindings[9];
        this.lnScanBoost = (TextView) bindings[10];
        this.adView = (AdView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any setCount until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.count:
                // The value must be an Integer; a null would fail on unboxing.
                setCount((Integer) variable);
                return true;
        }
        // Any other variable ID is reported as not handled.
        return false;
    }

    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step lets a setCount that arrives during
            // binding set its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Written for the count variable only: @{@string/malware_count(count)} on tv_count.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCount.setText(tvCount.getResources().getString(R.string.malware_count, mCount));
        }
    }

    public static FragmentMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals the layout's marker string is accepted; a missing or
        // different tag throws, and the constructor then clears that tag.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
