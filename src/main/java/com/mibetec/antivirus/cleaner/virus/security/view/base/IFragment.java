/*
 * Gives FragmentHelper its container id, FragmentManager and root fragments, and is told about
 * each fragment change.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

import android.support.v4.app.FragmentManager;

public interface IFragment<T extends BaseFragment>{

    int getFragmentLayoutId();

    FragmentManager setFragmentManager();

    T[] initFragment();

    void onChangedFragment(T fragment);

}
