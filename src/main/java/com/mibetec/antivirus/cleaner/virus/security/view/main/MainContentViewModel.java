/*
 * View-model for MainFragment, whose view contract only adds a way to get a Context; MainFragment
 * answers it with getContext().
 */
package com.mibetec.antivirus.cleaner.virus.security.view.main;

import android.content.Context;

import com.mibetec.antivirus.cleaner.virus.security.view.base.IView;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

public class MainContentViewModel extends ViewModel<MainContentViewModel.MainContentView> {
    public interface MainContentView extends IView {
        Context getViewApplication();
    }
}
