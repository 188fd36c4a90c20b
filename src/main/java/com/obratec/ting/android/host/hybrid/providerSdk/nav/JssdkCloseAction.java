/*
 * Closes the hybrid view when the page asks for it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class JssdkCloseAction extends BaseAction {

	@Override
	public void doAction(HybridView2 hv, JSONObject object,
			BaseJsSdkAction.ResponseCallback responseCallback, Component component,
			String actionName) {
		super.doAction(hv, object, responseCallback, component, actionName);
		// The success reply is sent before hv.close(), so the page's callback is answered while
		// the view is still open.
		responseCallback.respond(NativeResponse.success());
		hv.close();
	}
	@Override
	public boolean needStatRunloop() {
		return false;
	}


}
