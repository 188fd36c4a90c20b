/*
 * Gives the register-step fragments base defaults: a fixed page logic name, a zero container
 * layout id, and empty UI setup and data loading for subclasses to override.
 */
package com.obratec.ting.android.login.fragment.register;

import android.os.Bundle;

import com.obratec.ting.android.host.fragment.BaseFragment2;

public class BaseRegisterFragment extends BaseFragment2 {

    @Override
    protected String getPageLogicName() {
        return "baseRegister";
    }

    @Override
    public int getContainerLayoutId() {
        return 0;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

}
