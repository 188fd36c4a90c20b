/*
 * Registers the title-bar and page-closing bridge actions under their JS names. All handlers are
 * in this package except "back", which reuses BackAction from provider.nav.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import com.obratec.ting.android.host.hybrid.provider.nav.BackAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkNavProvider extends BaseJsSdkProvider {

	public JsSdkNavProvider() {
		addAction("setTitle", SetTitleAction.class);
		addAction("setLeft", SetLeftAction.class);
		addAction("setRight", SetRightAction.class);
		addAction("setMenu", SetMenuAction.class);
		addAction("close", JssdkCloseAction.class);
		addAction("closeWithData", JssdkCloseWithDataAction.class);
		addAction("back", BackAction.class);
		addAction("setImageTitle", SetImageTitleAction.class);
	}
}
