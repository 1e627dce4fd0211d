/*
 * Caches the junk-type container and the clean button of an inflated activity_junk_file layout in
 * typed fields. The base class collects both views in one pass over the hierarchy during
 * construction. Because the layout has no variables, invalidateAll only schedules an empty
 * executeBindings.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityJunkFileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to a slot, and slot 0 is taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_junk_types, 1);
        sViewsWithIds.put(R.id.btn_clean, 2);
    }

    public final LinearLayout lnJunkTypes;
    public final Button btnClean;

    public ActivityJunkFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.lnJunkTypes = (LinearLayout) bindings[1];
        this.btnClean = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass through the base class, but executeBindings below is empty, so nothing
        // on screen changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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

    public static ActivityJunkFileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from this layout. It also rejects the same root
        // once an earlier binding has cleared its tag.
        if (!"layout/activity_junk_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJunkFileBinding(bindingComponent, view);
    }
}
