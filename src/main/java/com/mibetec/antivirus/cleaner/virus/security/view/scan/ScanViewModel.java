/*
 * Declares the scan screen's view model, whose view must supply an application Context; it adds no
 * behaviour.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan;

import android.content.Context;

import com.mibetec.antivirus.cleaner.virus.security.view.base.IView;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

public class ScanViewModel extends ViewModel<ScanViewModel.ScanView> {
    public interface ScanView extends IView {
        Context getViewApplication();
    }
}
