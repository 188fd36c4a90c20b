/*
 * Registers the UI JS SDK action names with the action classes that handle them, so a page calling
 * "showToast" is routed to ShowToastAction and "hideToast" to hideTostAction.
 */
package com.obratec.ting.android.host.hybrid.provider.ui;

import com.obratec.ting.android.hybridview.provider.ui.UIProvider;

/**
 * @功能说明 : UI 类接口
 */
public class XMUiProvider extends UIProvider
{
    public XMUiProvider()
    {
        // Each string is the exact name a page calls; the class beside it is what that name maps
        // to.
        this.addAction("showToast", ShowToastAction.class);
        this.addAction("hideToast", hideTostAction.class);
        this.addAction("showLoading", ShowLoadingAction.class);
        this.addAction("hideLoading", HideLoadingAction.class);
        this.addAction("showModal", ShowModalAction.class);
        this.addAction("showActionSheet", ShowActionSheetAction.class);
    }
}
