/*
 * Starts an audio recording for a logged-in user and tells the shared recording code whether the
 * calling page lies outside the app's internal hosts. It refuses with "请先登录" when no user is
 * logged in. Otherwise it classifies the last loaded URL and hands off to startRecord from
 * BaseRecordAction.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.media;

import android.net.Uri;

import app.jsbridge.host.InternalDomainChecker;
import login.UserInfoManager;

import com.obratec.ting.android.host.hybrid.provider.media.reocrd.BaseRecordAction;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class JsSdkStartRecordAction extends BaseRecordAction {

	@Override
	public void doAction(HybridView2 hv, JSONObject object,
			BaseJsSdkAction.ResponseCallback responseCallback, Component component,
			String actionName) {
		super.doAction(hv, object, responseCallback, component, actionName);
		//判断用户是否登录
		if (!UserInfoManager.isLoggedIn()) {
			responseCallback.respond(NativeResponse.fail(-1L, "请先登录"));
			return;
		}
		Uri uri = Uri.parse(hv.getWebViewLastLoadUrl());
		// Stays false for a "file" scheme page loaded with a component, and for internal hosts or
		// the host "component.xm". For example, an https page on a non-internal host gives true, a
		// file URL with a component gives false, and a non-file URL with a null host gives true.
		boolean outerSafeDomain = false;
		if (uri == null || uri.getScheme() == null || !uri.getScheme().
				contains("file") || component == null){
			String host = uri != null ? uri.getHost() : "";
			if (host == null || !(InternalDomainChecker.getInstance().
					isInternalUrl(host) || "component.xm".equals(host))){
				outerSafeDomain = true;
			}
		}
		startRecord(hv, object, responseCallback, outerSafeDomain);
	}
	@Override
	public boolean needStatRunloop() {
		return false;
	}

}
