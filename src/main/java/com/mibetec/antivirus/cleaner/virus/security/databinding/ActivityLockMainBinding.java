/*
 * Gives typed access to the lock switch, tab strip and pager of an inflated activity_lock_main
 * layout. The constructor has the data binding base class collect the three views in a single tree
 * walk, stores them in final fields and tags the root with this binding. No variables or observed
 * fields exist, so every other override is a no-op.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityLockMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id-to-slot table that mapBindings reads; slot 0 is the root.
        sViewsWithIds.put(R.id.sw_lock, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public final SwitchCompat swLock;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public ActivityLockMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 4 slots, for the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.swLock = (SwitchCompat) bindings[1];
        // The layout must use these support-library classes or their subclasses, or the casts
        // throw ClassCastException.
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        // Stores this binding on the root view so the library can find it later from that root.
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
        // Zero observed fields were passed to the base constructor, so no change ever arrives
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ActivityLockMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_lock_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLockMainBinding(bindingComponent, view);
    }
}
