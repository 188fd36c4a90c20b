/*
 * Abstract base for the deal-record page fragments; it only passes the remove-when-out flag and
 * finish listener to BaseFragment2.
 */
package com.obratec.ting.android.main.payModule.recharge;

import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.host.fragment.BaseFragment2;

public abstract class AbsDealFragment extends BaseFragment2 {
    public AbsDealFragment(boolean removeWhenOut, SlideView.OnFinishListener mFinishListener) {
        super(removeWhenOut, mFinishListener);
    }
}
