/*
 * Answers the "getAlbumPreviewData" call with the "post_data" string from the arguments of the
 * fragment that hosts the web view, when that fragment is a HybridFragment. When there is no such
 * value, the reply is a success carrying null.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.tob;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class AlbumPreviewAction extends BaseAction {

	@Override
	protected boolean needStatRunloop() {
		return false;
	}

	/**
	 * Returns null in four cases: the view is null, the attached fragment is not a HybridFragment,
	 * the fragment has no arguments, or the "post_data" key is absent.
	 */
	private String getPostData(HybridView2 webview){
		if(webview == null){
			return null;
		}
		Fragment fragment = webview.getAttachFragment();
		if(fragment instanceof HybridFragment){
			String postData = null;
			BaseBundle bundle = fragment.getArguments();
			if(bundle != null && bundle.containsKey("post_data")){
				postData = bundle.getString("post_data");
			}
			return postData;
		}else{
			return null;
		}
	}

	@Override
	public void doAction(HybridView2 webview, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component comp, String url) {
		super.doAction(webview, params, callback, comp, url);
		// Any exception while reading the arguments or building the response is reported with code
		// -2, unlike the -1 the other actions here use.
		try {
			callback.respond(NativeResponse.success(getPostData(webview)));
		}catch (Exception e){
			callback.respond(NativeResponse.fail(-2L,"preview album error"));
		}
	}
}
