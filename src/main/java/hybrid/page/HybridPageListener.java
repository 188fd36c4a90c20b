/*
 * Callbacks for a HybridView page's load lifecycle: load start, each resource response, finish, an
 * error with its code and description, and abort, each carrying the page URL.
 */
package hybrid.page;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.obratec.ting.android.hybridview.HybridView;

public interface HybridPageListener {

  void onPageStarted(HybridView view, String url);

  void onResourceResponse(HybridView view, String url, WebResourceRequest request,
      WebResourceResponse response);

  void onPageFinished(HybridView view, String url);

  void onReceivedError(HybridView view, String url, int errorCode, String description);

  void onPageAborted(HybridView view, String url);
}
