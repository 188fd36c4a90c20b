/*
 * Maps each JS navigation method name to the action class that handles it, all registered once in
 * the constructor.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class NavProvider extends ActionProvider {

    public NavProvider() {
        addAction("showNavTitleLoading", ShowNavTitleLoadingAction.class);
        addAction("hideNavTitleLoading", HideNavTitleLoadingAction.class);
        addAction("setNavTitleDropButtons", SetNavTitleDropButtonsAction.class);
        addAction("setNavTitle", SetNavTitleAction.class);
        addAction("setNavTitleClickable", SetNavTitleClickableAction.class);
        addAction("back", BackAction.class);
        addAction("onNavClose", OnNavCloseAction.class);
        addAction("close", CloseAction.class);
        // The JS name and the class name differ here: "onNavBack" is handled by
        // SetBackBtnListener.
        addAction("onNavBack", SetBackBtnListener.class);

    }
}
