/*
 * Registers the JS action name "uploadLog" so that JssdkApmUploadLogAction handles calls to it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.apm;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkApmProvider extends BaseJsSdkProvider {

    public JsSdkApmProvider() {
        addAction("uploadLog", JssdkApmUploadLogAction.class);
    }
}
