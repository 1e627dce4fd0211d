/*
 * Gives typed access to the temperature text, app list and cool button of an inflated
 * activity_cooler layout. The constructor has the data binding base class walk the view tree once,
 * then casts each array slot into a field, and the static bind method is the checked entry point.
 * The layout declares no variables or observables, so scheduled rebinds do nothing.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityCoolerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_temperature, 1);
        sViewsWithIds.put(R.id.lv_apps, 2);
        sViewsWithIds.put(R.id.btn_cool, 3);
    }

    public final TextView tvTemperature;
    public final ListView lvApps;
    public final Button btnCool;

    public ActivityCoolerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvTemperature = (TextView) bindings[1];
        this.lvApps = (ListView) bindings[2];
        this.btnCool = (Button) bindings[3];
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

    public static ActivityCoolerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is checked before construction because the constructor clears it, so binding the
        // same root a second time throws.
        if (!"layout/activity_cooler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCoolerBinding(bindingComponent, view);
    }
}
