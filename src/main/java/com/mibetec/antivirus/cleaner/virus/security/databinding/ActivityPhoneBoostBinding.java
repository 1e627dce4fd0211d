/*
 * Holds the app list and the boost button of an inflated activity_phone_boost layout. Both views
 * are found in one pass over the hierarchy during construction and kept in final fields. With no
 * variables or observables, rebinding has nothing to do.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityPhoneBoostBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The cooler layout uses the same lv_apps id, but ids are looked up only under this root,
        // so the slots do not clash.
        sViewsWithIds.put(R.id.lv_apps, 1);
        sViewsWithIds.put(R.id.btn_boost, 2);
    }

    public final ListView lvApps;
    public final Button btnBoost;

    public ActivityPhoneBoostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.lvApps = (ListView) bindings[1];
        this.btnBoost = (Button) bindings[2];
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
        // Rejects every variable id and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ActivityPhoneBoostBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is the layout marker. The constructor clears it, so a repeated bind throws.
        if (!"layout/activity_phone_boost_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneBoostBinding(bindingComponent, view);
    }
}
