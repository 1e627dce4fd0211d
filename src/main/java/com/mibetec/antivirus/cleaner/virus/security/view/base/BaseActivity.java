/*
 * Base activity that wraps the context for Calligraphy fonts, binds the layout from getLayoutId
 * and creates the view model before subclasses run their own onCreate code. Lifecycle hooks go to
 * the view model when there is one. Resume and save run after the framework's step, while pause
 * and destroy run before it, so the view model acts while the activity is still fully live.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Binds getLayoutId as the content view and drives the view model made from getViewModelClass
 * through the activity's lifecycle.
 */
public abstract class BaseActivity<T extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity implements IView {

    protected T viewDataBinding;
    protected VM viewModel;

    protected abstract int getLayoutId();

    /**
     * Null means the screen has no view model.
     */
    protected Class<VM> getViewModelClass() {
        return null;
    }

    public MonitorShieldService getMonitorShieldService() {
        // Null unless a subclass overrides it.
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any inflation, makes the inflated text views use the Calligraphy
        // fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Runs after the binding exists; subclasses can read viewDataBinding and viewModel only
        // after calling super.onCreate.
        viewModel = ViewModel.create(getViewModelClass(), this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) viewModel.onResume();
    }

    @Override
    protected void onPause() {
        if (viewModel != null) viewModel.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) viewModel.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) viewModel.onDestroyed();
        super.onDestroy();
    }
}
