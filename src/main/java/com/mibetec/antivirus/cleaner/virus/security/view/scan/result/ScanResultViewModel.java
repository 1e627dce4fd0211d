/*
 * Binds the scan result screen to the base ViewModel by typing it with ScanResultView, adding no
 * members of its own.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan.result;

import com.mibetec.antivirus.cleaner.virus.security.view.base.IFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ITopBarView;
import com.mibetec.antivirus.cleaner.virus.security.view.base.IView;
import com.mibetec.antivirus.cleaner.virus.security.view.base.TopBarFragment;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

public class ScanResultViewModel extends ViewModel<ScanResultViewModel.ScanResultView> {

    /**
     * Combines the three base view interfaces into one type and declares no methods.
     */
    public interface ScanResultView extends IView, IFragment<TopBarFragment>, ITopBarView {

    }
}
