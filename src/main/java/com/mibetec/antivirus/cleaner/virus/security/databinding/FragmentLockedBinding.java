/*
 * Mirrors the fragment_all binding for the fragment_locked layout, with a swipe-to-refresh root
 * around a recycler view. Both are exposed as typed fields. One tree walk in the constructor finds
 * the recycler, and the root slot doubles as the refresh layout.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class FragmentLockedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler id is the only lookup. The root needs none because mapBindings always puts
        // it in slot 0.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentLockedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 matches the root plus the one id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        // This is the same object as root, cast here after its tag was cleared.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass whose executeBindings is empty, so the screen does not change.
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

    public static FragmentLockedBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout marker throws, and that includes this root after a first
        // bind.
        if (!"layout/fragment_locked_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLockedBinding(bindingComponent, view);
    }
}
