/*
 * Receives the outcome after ShareValueCallback opens the share panel. On success, jsData is sent
 * back to the page as a native share success, but only if the fragment still exists, can update
 * its UI and has a WebView, and the page URL has a host on the internal-domain list. Each outcome
 * ends by clearing EventBridge.
 */
package app.share5;

import android.net.Uri;

import com.obratec.ting.android.framework.fragment.BaseFragment;

import app.core.EventBridge;
import app.share.ShareJsBridge;
import app.jsbridge.host.InternalDomainChecker;

class ShareResultCallback implements EventBridge.Listener {

	final ShareValueCallback callback;

	ShareResultCallback(ShareValueCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String jsData) {
		BaseFragment baseFragment = ShareButtonHandler.fetchFragment(callback.handler);
		if (baseFragment != null && baseFragment.canUpdateUi() && this.callback.webView != null) {
			Uri uri = Uri.parse(this.callback.pageUrl);
			if (!(uri == null || uri.getHost() == null)) {

				if (InternalDomainChecker.getInstance().isInternalUrl(this.callback.pageUrl)) {
					ShareJsBridge.sendShareSuccess(this.callback.webView, "native", jsData);
				}
			}
			EventBridge.getInstance().clear();
			return;
		}
		EventBridge.getInstance().clear();
	}

	@Override
	public void onFailure(String message) {
		EventBridge.getInstance().clear();
	}
}
