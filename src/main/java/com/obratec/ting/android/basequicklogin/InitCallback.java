package com.obratec.ting.android.basequicklogin;

/**
 * Told when a quick-login provider has been set up.
 */
public interface InitCallback {
    void onInitSuccess();
}
