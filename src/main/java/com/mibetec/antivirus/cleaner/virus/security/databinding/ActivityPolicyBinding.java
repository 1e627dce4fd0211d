/*
 * Gives typed access to the toolbar and web view of an inflated activity_policy layout. The
 * constructor collects both in one tree walk through the base class, stores them and schedules an
 * empty rebind, because the layout binds no data.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityPolicyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the toolbar and slot 2 is the web view; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public final Toolbar toolbar;
    public final WebView webView;

    public ActivityPolicyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 3 slots in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        // The layout must use the appcompat Toolbar rather than the platform one, or this cast
        // throws.
        this.toolbar = (Toolbar) bindings[1];
        this.webView = (WebView) bindings[2];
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

    public static ActivityPolicyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view that was not inflated from this layout, or for one whose tag an
        // earlier binding has already cleared.
        if (!"layout/activity_policy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPolicyBinding(bindingComponent, view);
    }
}
