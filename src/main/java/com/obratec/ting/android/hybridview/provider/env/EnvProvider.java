/*
 * Maps the "jsReady" action name to JsReadyAction.
 */
package com.obratec.ting.android.hybridview.provider.env;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class EnvProvider extends ActionProvider{
    public EnvProvider(){
        this.addAction("jsReady", JsReadyAction.class);
    }
}
