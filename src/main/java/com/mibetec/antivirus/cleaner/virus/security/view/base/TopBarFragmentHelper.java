/*
 * FragmentHelper restricted to TopBarFragment pages, passing its arguments straight to the base
 * constructor.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.base;

public class TopBarFragmentHelper extends FragmentHelper<TopBarFragment> {

    public TopBarFragmentHelper(IFragment<TopBarFragment> iFragment, int shouldShowPosition) {
        super(iFragment, shouldShowPosition);
    }
}
