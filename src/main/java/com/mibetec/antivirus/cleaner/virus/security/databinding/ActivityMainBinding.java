/*
 * Wraps an inflated activity_main layout and exposes its content frame as a typed field. The
 * constructor maps the tree once through the base class. The layout binds no data, so the
 * remaining overrides do nothing.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // fl_content takes slot 1, and slot 0 is always the root.
        sViewsWithIds.put(R.id.fl_content, 1);
    }

    public final FrameLayout flContent;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 2 slots, for the root and the content frame.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.flContent = (FrameLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays false even after invalidateAll, because no dirty flags are kept.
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

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view with another tag, or with no tag, throws instead of being bound.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
