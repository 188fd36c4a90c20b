/*
 * Closes the hybrid view and hands a string from the page back to the hosting fragment.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class JssdkCloseWithDataAction extends BaseAction {

	@Override
	public void doAction(HybridView2 hv, JSONObject object,
			BaseJsSdkAction.ResponseCallback responseCallback, Component component,
			String actionName) {
		super.doAction(hv, object, responseCallback, component, actionName);
		Fragment fragment = hv.getAttachFragment();
		// A missing "data" key gives an empty string, which is still passed on to the fragment.
		String data = object.optString("data");
		// Only a BaseFragment2 host can store the data through setFinishCallBackData; any other
		// fragment, or none, gets a failure reply.
		if (fragment instanceof BaseFragment2){
			((BaseFragment2) fragment).setFinishCallBackData(data);
			responseCallback.respond(NativeResponse.success());
		} else {
			responseCallback.respond(NativeResponse.fail(-1L, "cannot find fragment"));
		}
		// The view closes on both branches, so the page leaves whether or not the data reached the
		// fragment.
		hv.close();
	}
	@Override
	public boolean needStatRunloop() {
		return false;
	}

	
}
