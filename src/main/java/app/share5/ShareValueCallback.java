/*
 * Turns the JavaScript share-data result into a share panel. The result is unquoted, parsed as
 * JSON and its fields filled with fallbacks. Titles and descriptions are then cut to 30
 * characters, and the panel is shown only for an http URL. A ShareResultCallback is then
 * registered on EventBridge to receive the outcome.
 */
package app.share5;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.model.share.ShareUbtData;
import com.obratec.ting.android.host.model.share.SimpleShareData;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.EventBridge;
import app.support2.ShareDialogHelper;

class ShareValueCallback implements ValueCallback<String> {

	final ShareButtonHandler handler;
	final String pageUrl;
	final WebView webView;

	ShareValueCallback(ShareButtonHandler handler, String pageUrl, WebView webView) {
		this.handler = handler;
		this.pageUrl = pageUrl;
		this.webView = webView;
	}

	@Override
	public void onReceiveValue(String jsonStr) {
		NativeHybridFragment baseFragment = ShareButtonHandler.fetchFragment(this.handler);
		if (baseFragment != null && baseFragment.canUpdateUi()) {
			// The title-bar text survives only when the stripped result is empty; a parsed object
			// replaces it, even with an empty title.
			String title = ((TextView) baseFragment.getCurrentTitleView().getTitleView()).getText().toString();
			String desc = "";
			String imgUrl = "";
			String infoUrl = "";
			SimpleShareData.Params params = null;

			jsonStr = ShareButtonHandler.readStripped(this.handler, jsonStr);
			if (!TextUtils.isEmpty(jsonStr)) {

				JSONObject jsonObj = null;
				try {
					jsonObj = new JSONObject(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Unparseable text ends here with no panel and no fallback.
				if (jsonObj == null) {
					return;
				} else {
					title = jsonObj.optString("title");
					desc = jsonObj.optString("desc");
					imgUrl = jsonObj.optString("imgUrl");
					infoUrl = jsonObj.optString("url");

					// Image URLs not starting with http are dropped; for example, a data: URI
					// becomes empty.
					if (!ShareButtonHandler.checkHttpUrl(this.handler, imgUrl)) {
						imgUrl = "";
					}

					if (jsonObj.has("params")) {
						JSONObject paramsObj = jsonObj.optJSONObject("params");
						if (paramsObj != null) {
							String srcId = paramsObj.optString("srcId", "");
							String srcType = paramsObj.optString("srcType", "");
							String subType = paramsObj.optString("subType", "");
							String srcCode = paramsObj.optString("srcCode", "");
							// Params are kept only with a non-empty srcId; the other three fields
							// default to empty.
							if (!TextUtils.isEmpty(srcId)) {
								params = new SimpleShareData.Params(srcId, srcType, subType, srcCode);
							}
						}
					}
				}
			}
			if (TextUtils.isEmpty(infoUrl)) {
				infoUrl = this.pageUrl;
			}
			// Example: an empty desc becomes the page URL, and an empty title becomes the fixed
			// default title.
			desc = TextUtils.isEmpty(desc) ? this.pageUrl : desc;
			title = TextUtils.isEmpty(title) ? "来自示例应用的分享" : title;

			String newTitle = ShareButtonHandler.ellipsize(this.handler, title);
			String newDesc = ShareButtonHandler.ellipsize(this.handler, desc);

			// Without an http URL, from either the page data or pageUrl, no panel is shown and no
			// listener is set.
			if (!TextUtils.isEmpty(infoUrl) && ShareButtonHandler.checkHttpUrl(this.handler, infoUrl)) {
				SimpleShareData shareData = new SimpleShareData(infoUrl, imgUrl, newTitle, newDesc, "");
				if (params != null) {
					shareData.setParams(params);
				}
				ShareUbtData ubtData = new ShareUbtData("h5_page", "", "", shareData.getUrl());
				ShareDialogHelper.showSharePanel(baseFragment.getActivity(), 102,
						ubtData, shareData, "link", "", false);
				EventBridge.getInstance().setListener(new ShareResultCallback(this));
			}
		}
	}
}
