/*
 * Supplies the home page's component factory, reporting HomePageCompConfig.DefaultCompConfig as
 * its configuration class; @Keep stops code shrinking from removing the no-arg constructor.
 */
package com.obratec.ting.android.live.home.componentconfig;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.lifecycle.ComponentConfiguration;
import com.obratec.ting.android.live.lifecycle.ComponentFactory2;

public class HomePageComponentFactory extends ComponentFactory2 {
    @Keep
    public HomePageComponentFactory() {}

    @Override
    protected Class<? extends ComponentConfiguration> getComponentConfigClazz() {
        return HomePageCompConfig.DefaultCompConfig.class;
    }
}
