/*
 * Exposes the pattern lock screen of an inflated activity_gesture_unlock layout as typed fields.
 * These are a tip text, the pattern view, a secret-question panel with its spinner, answer field
 * and confirm button, and a forgot link. The constructor maps all seven ids in one tree walk and
 * then casts them slot by slot. No data is bound, so rebinding is empty and setVariable rejects
 * every variable.
 */
package com.mibetec.antivirus.cleaner.virus.security.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import me.zhanghai.android.patternlock.PatternView;

import com.mibetec.antivirus.cleaner.virus.security.R;

public class ActivityGestureUnlockBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 follow the order of the fields below, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.pattern_view, 2);
        sViewsWithIds.put(R.id.ln_secret, 3);
        sViewsWithIds.put(R.id.spinner_question, 4);
        sViewsWithIds.put(R.id.edt_answer, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
        sViewsWithIds.put(R.id.tv_forgot, 7);
    }

    public final TextView tvTip;
    public final PatternView patternView;
    public final LinearLayout lnSecret;
    public final Spinner spinnerQuestion;
    public final EditText edtAnswer;
    public final Button btnOk;
    public final TextView tvForgot;

    public ActivityGestureUnlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the root plus seven ids, so adding an id means raising this count and adding a
        // cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvTip = (TextView) bindings[1];
        // PatternView comes from an external library, and the layout must use that exact class or
        // a subclass, or this cast throws.
        this.patternView = (PatternView) bindings[2];
        this.lnSecret = (LinearLayout) bindings[3];
        this.spinnerQuestion = (Spinner) bindings[4];
        this.edtAnswer = (EditText) bindings[5];
        this.btnOk = (Button) bindings[6];
        this.tvForgot = (TextView) bindings[7];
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
        // Returning false reports that no variable id belongs to this layout, and nothing is
        // stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ActivityGestureUnlockBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this check, and the exception message then ends in "null".
        if (!"layout/activity_gesture_unlock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGestureUnlockBinding(bindingComponent, view);
    }
}
