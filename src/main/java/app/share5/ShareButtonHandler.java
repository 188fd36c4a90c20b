/*
 * Maintains a "share" menu item on a hybrid web page's title bar and runs the share flow.
 * onPageLoaded passes the loaded URL to updateShareButton, which removes the item, adds or rebinds
 * it, or hands control to the fragment depending on DefaultShareChecker and menuMode. A click
 * evaluates JavaScript in the WebView that collects title, description, image and URL, and
 * ShareValueCallback turns that result into a share panel. The fragment is held weakly;
 * updateShareButton and the callbacks first check that it still exists and can update its UI, and
 * onPageReset returns menuMode to defaultMode.
 */
package app.share5;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.view.MenuItemHolder;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

public class ShareButtonHandler {

	/**
	 * Weak, so this handler does not keep the fragment alive; getFragment may therefore return
	 * null at any time.
	 */
	private WeakReference<NativeHybridFragment> fragmentRef;
	/**
	 * 0 adds or rebinds the default share item, 1 and 4 call the fragment's mode handlers, and any
	 * other value leaves the title bar as it is.
	 */
	private int menuMode = 0;
	// 页面重置时menuMode恢复为该值
	private int defaultMode = 0;
	private ShareUrlFilter defaultChecker = new DefaultShareChecker();
	/**
	 * Consulted by DefaultShareChecker after its query check, and only when non-null.
	 */
	private ShareUrlFilter customChecker;
	private JSONArray extraParams = null;

	public ShareButtonHandler(NativeHybridFragment fragment) {
		this.fragmentRef = new WeakReference(fragment);
	}

	// 供同包的回调类访问私有方法
	static NativeHybridFragment fetchFragment(ShareButtonHandler handler) {
		return handler.getFragment();
	}

	static String readStripped(ShareButtonHandler handler, String str) {
		return handler.stripQuotes(str);
	}

	static void shareWebPage(ShareButtonHandler handler, WebView webView, String url) {
		handler.evaluateShareData(webView, url);
	}

	static boolean checkHttpUrl(ShareButtonHandler handler, String url) {
		return handler.isHttpUrl(url);
	}

	static String ellipsize(ShareButtonHandler handler, String str) {
		return handler.truncateTitle(str);
	}

	private void updateShareButton(final String url) {
		NativeHybridFragment fragment = getFragment();
		if (fragment != null && fragment.canUpdateUi()) {
			if (!TextUtils.isEmpty(url) && isHttpUrl(url)) {
				if (defaultChecker.isShareUrl(url)) {

					if (fragment.getCurrentTitleView().getMenuItem("share") != null) {
						fragment.getCurrentTitleView().removeMenuItem("share");
					}
				} else if (getMenuMode() == 0) {

					// Added only when absent, so repeated page loads do not stack duplicate items.
					if (fragment.getCurrentTitleView().getMenuItem("share") == null) {
						Logger.d("ShareButtonHandler", "add share button for default ");

						MenuItemHolder shareHolder = new MenuItemHolder("share", "分享", "host_image_share",
								-1,
								new MenuItemHolder.OnMenuItemClickedListener() {
									@Override
									public void onClicked() {
										// Reads the WebView's URL at click time, so if the page
										// navigated after loading, the newer page is the one
										// shared.
										String pageUrl = fragment.getWebView().getUrl();
										if (pageUrl != null && checkHttpUrl(ShareButtonHandler.this, pageUrl)) {
											shareWebPage(ShareButtonHandler.this, fragment.getWebView(), pageUrl);
										}
									}
								});

						fragment.getCurrentTitleView().addMenuItem(shareHolder);
						fragment.getCurrentTitleView().updateMenu();
					} else {
						Logger.d("ShareButtonHandler", "reset share button for default ");
						// An existing item gets a fresh listener bound to the current fragment and
						// handler.
						fragment.getCurrentTitleView().getMenuItem("share").setOnMenuItemClickedListener(new MenuItemHolder.OnMenuItemClickedListener() {
							@Override
							public void onClicked() {
								String url = fragment.getWebView().getUrl();
								if (url != null && checkHttpUrl(ShareButtonHandler.this, url)) {
									shareWebPage(ShareButtonHandler.this, fragment.getWebView(), url);
								}
							}
						});
					}
				} else if (getMenuMode() == 1) {
					fragment.applyMenuModeOne();
				} else if (getMenuMode() == 4) {
					fragment.applyMenuModeFour();
				}
			}

		}
	}

	private NativeHybridFragment getFragment() {
		return this.fragmentRef != null ? (NativeHybridFragment) this.fragmentRef.get() : null;
	}

	/**
	 * evaluateJavascript hands back JSON text: a quoted string result such as "\"abc\"" becomes
	 * abc, while object text like {...} passes through unchanged.
	 */
	private String stripQuotes(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		if (str.startsWith("\"") && str.endsWith("\"")) {
			String result = str.substring(str.indexOf("\"") + 1);
			return result.substring(0, result.lastIndexOf("\""));
		}
		return str;
	}

	private void evaluateShareData(final WebView webView, final String url) {
		// The script returns window.ly._getShareData() when that call succeeds. Otherwise it uses
		// the first img, made absolute ("//c/x.png" gets the page protocol, while "/x.png" and
		// "x.png" get protocol and host, and an empty src stays empty). It takes the meta
		// description or the first 100 characters of body text, falling back to the page URL.
		webView.evaluateJavascript("(function(){var imgUrl=\"\";" +
						"var desc=\"\";" +
						"var url=window.location.href;" +
						"try{return window.ly._getShareData()" +
						"}catch(e){}" +
						"try{var imgEls=document.getElementsByTagName(\"img\");" +
						"if(imgEls.length>0){" +
						"imgUrl=imgEls[0].getAttribute(\"src\")||\"\";" +
						"if(/^http(s)?/.test(imgUrl)){" +
						"}else{" +
						"if(imgUrl.indexOf(\"//\")==0){" +
						"imgUrl=window.location.protocol+imgUrl" +
						"}else{" +
						"if(imgUrl.indexOf(\"/\")==0){" +
						"imgUrl=window.location.protocol+\"//\"+window.location.host+imgUrl" +
						"}else{" +
						"imgUrl=imgUrl&&window.location.protocol+\"//\"+window.location.host+\"/\"+imgUrl}}}}" +
						"var descEl=document.querySelector('meta[name=\"description\"]');" +
						"if(descEl){" +
						"desc=descEl.getAttribute(\"content\")" +
						"}desc=desc||document.body.innerText.replace(/(\\r\\n)|(\\n)/g,\"\").slice(0,100)||url" +
						"}catch(e){}desc=desc||url;" +
						"return{title:document.title,desc:desc,imgUrl:imgUrl,url:url}})();",
				new ShareValueCallback(this, url, webView));
	}

	/**
	 * Prefix check only: http and https URLs both pass, as does any other string starting with
	 * those four letters.
	 */
	private boolean isHttpUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return url.startsWith("http");
	}

	/**
	 * Titles over 30 characters keep 30 and gain "...", so a 35-character title becomes 33
	 * characters; null or empty yields "".
	 */
	private String truncateTitle(String title) {
		return (TextUtils.isEmpty(title) || title.length() <= 30) ?
				(TextUtils.isEmpty(title) ? "" : title) :
				title.substring(0, 30) + "...";
	}

	public int getMenuMode() {
		return this.menuMode;
	}

	public void onPageLoaded(WebView wView, String currUrl) {
		updateShareButton(currUrl);
	}

	/**
	 * Only the mode is reset; the title bar changes again on the next onPageLoaded.
	 */
	public void onPageReset(WebView wView, String currUrl) {
		restoreMenuMode();
	}

	public void onDestroy() {

	}

	public void restoreMenuMode() {
		this.menuMode = this.defaultMode;
	}

	public void setDefaultMode(int defaultMode) {
		this.defaultMode = defaultMode;
	}

	public void setMenuMode(int menuModel) {
		this.menuMode = menuModel;
	}

	public void setExtraParams(JSONArray extraParams) {
		// A null argument leaves the previous value in place.
		if (extraParams != null) {
			this.extraParams = extraParams;
		}
	}

	/**
	 * Inner class, so it reads customChecker of the owning handler at each call.
	 */
	class DefaultShareChecker implements ShareUrlFilter {

		// 如果URL中配置了_default_share=0，就不需要展示分享按钮
		@Override
		public boolean isShareUrl(String url) {
			if (!TextUtils.isEmpty(url)) {
				// Opaque URIs such as mailto: skip the query check; a missing parameter gives
				// null, which does not equal "0".
				Uri uri = Uri.parse(url);
				if (uri != null && uri.isHierarchical()) {

					if ("0".equalsIgnoreCase(uri.getQueryParameter("_default_share"))) {
						return true;
					}
				}
			}
			return customChecker != null && customChecker.isShareUrl(url);
		}
	}
}
