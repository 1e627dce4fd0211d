/*
 * Base fragment. onCreateView inflates the binding and makes a new view model each time a view is
 * created, and onViewCreated then calls showed. Resume, pause, save and view destruction are
 * passed to the view model when there is one. The view model follows the view, not the fragment,
 * so a fragment whose view is rebuilt from the back stack gets a fresh one.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId through data binding, drives the view model made from getViewModelClass and
 * calls showed once the view stands in its container. FragmentHelper keeps the stack flags.
 */
public abstract class BaseFragment<T extends ViewDataBinding, VM extends ViewModel> extends Fragment implements IView {

    protected T viewDataBinding;
    protected VM viewModel;
    /**
     * None of these flags changes this class's own behaviour; they are only stored here and handed
     * out.
     */
    protected boolean isCurrentScreen;
    protected boolean isPush;
    protected boolean isShouldSave;
    protected boolean isInLeft;
    protected boolean isOutLeft;

    protected abstract int getLayoutId();

    protected Class<VM> getViewModelClass() {
        return null;
    }

    protected abstract void showed();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewModel = ViewModel.create(getViewModelClass(), this, savedInstanceState);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses can rely on the binding and the view model being set when showed runs.
        showed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) viewModel.onResume();
    }

    @Override
    public void onPause() {
        if (viewModel != null) viewModel.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) viewModel.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The view model is destroyed with the view, before super, since onCreateView makes a new
        // one for the next view.
        if (viewModel != null) viewModel.onDestroyed();
        super.onDestroyView();
    }

    public void setCurrentScreen(boolean currentScreen) {
        isCurrentScreen = currentScreen;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public boolean isShouldSave() {
        return isShouldSave;
    }

    public void setShouldSave(boolean shouldSave) {
        isShouldSave = shouldSave;
    }

    public void setInLeft(boolean inLeft) {
        isInLeft = inLeft;
    }

    public void setOutLeft(boolean outLeft) {
        isOutLeft = outLeft;
    }
}
