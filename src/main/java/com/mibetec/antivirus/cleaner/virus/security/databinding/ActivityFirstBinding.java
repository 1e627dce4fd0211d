/*
 * Holds typed references to the bottom bar, policy text and start frame of an inflated
 * activity_first layout. Construction maps the tree once through the data binding base class and
 * keeps the views in final fields. The layout binds no variables, so the other overrides are
 * no-ops that report nothing pending and nothing handled.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityFirstBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values are array slots, and slot 0 stays the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bottom, 1);
        sViewsWithIds.put(R.id.tv_policy, 2);
        sViewsWithIds.put(R.id.fl_start, 3);
    }

    public final LinearLayout rlBottom;
    public final TextView tvPolicy;
    public final FrameLayout flStart;

    public ActivityFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 must exceed the highest slot used below, which is 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        // A widget of another type under rl_bottom would throw ClassCastException here.
        this.rlBottom = (LinearLayout) bindings[1];
        this.tvPolicy = (TextView) bindings[2];
        this.flStart = (FrameLayout) bindings[3];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ActivityFirstBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFirstBinding(bindingComponent, view);
    }
}
