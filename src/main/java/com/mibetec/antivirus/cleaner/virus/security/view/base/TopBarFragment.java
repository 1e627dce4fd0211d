/*
 * Base for screens with a top bar: the left button calls back() when the host activity is a
 * MainActivity, and the right button does nothing unless a subclass overrides it.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

import android.databinding.ViewDataBinding;

import com.mibetec.antivirus.cleaner.virus.security.view.main.MainActivity;

public abstract class TopBarFragment<T extends ViewDataBinding,VM extends ViewModel> extends BaseFragment<T,VM> implements ITopBarView {
    @Override
    public void onLeftTopBarClicked() {
        if(getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).back();
        }
    }

    @Override
    public void onRightTopBarClicked() {

    }
}
