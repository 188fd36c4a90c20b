/*
 * Registers the statistic calls with the provider base, so the JS bridge sends "addLog" to
 * addLogAction and "ubtSource" to UbtSourceFetchAction.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.statistic;

import com.obratec.ting.android.host.hybrid.provider.statistic.UbtSourceFetchAction;
import com.obratec.ting.android.host.hybrid.provider.statistic.addLogAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkStatisticProvider extends BaseJsSdkProvider {
    public JsSdkStatisticProvider() {
        addAction("addLog", addLogAction.class);
        addAction("ubtSource", UbtSourceFetchAction.class);
    }
}
