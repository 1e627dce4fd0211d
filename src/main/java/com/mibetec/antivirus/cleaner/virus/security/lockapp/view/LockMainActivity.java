/*
 * Reads the lock-enabled flag into the switch and writes each toggle straight back, then builds a
 * two-page pager whose tabs take their titles from the adapter.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityLockMainBinding;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

/**
 * The locker: the lock switch above the All apps and Locked pages.
 */
public class LockMainActivity extends BaseActivity<ActivityLockMainBinding, ViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedVariables sharedVariables = new SharedVariables(this);
        // The initial state is set before the listener is attached, so loading it does not write
        // the flag back.
        viewDataBinding.swLock.setChecked(sharedVariables.isEnableLock());
        viewDataBinding.swLock.setOnCheckedChangeListener((buttonView, isChecked) -> sharedVariables.putIsEnableLock(isChecked));

        // The fragments are created once here, and getItem hands back these same instances; pages
        // and titles are parallel arrays, with index 0 for all apps and 1 for locked apps.
        Fragment[] pages = {new FragmentAllApp(), new FragmentLockedApp()};
        int[] titles = {R.string.lock_all_apps, R.string.lock_locked_apps};
        viewDataBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // setupWithViewPager builds one tab per page, labelled by getPageTitle.
        viewDataBinding.tabLayout.setupWithViewPager(viewDataBinding.viewPager);
    }
}
