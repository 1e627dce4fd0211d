/*
 * View-model for MainActivity. Its MainView contract declares no methods of its own; it only joins
 * the IView, IFragment<TopBarFragment> and ITopBarView contracts, all of which MainActivity
 * implements.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.main;

import com.mibetec.antivirus.cleaner.virus.security.view.base.IFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ITopBarView;
import com.mibetec.antivirus.cleaner.virus.security.view.base.IView;
import com.mibetec.antivirus.cleaner.virus.security.view.base.TopBarFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

public class MainViewModel extends ViewModel<MainViewModel.MainView> {
    public interface MainView extends IView, IFragment<TopBarFragment>, ITopBarView {
    }
}
