/*
 * Hook for web view resource requests: the request URL, taken as a string, is passed to
 * interceptUrl together with the component, and whatever interceptUrl returns becomes the
 * response, where null means no replacement response.
 */
package hybrid;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.obratec.ting.android.hybridview.component.Component;

public class ResourceInterceptor {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static WebResourceResponse shouldInterceptRequest(Component component, WebResourceRequest webResourceRequest) {
        WebResourceResponse webResourceResponse = null;
        // A null request returns null without calling interceptUrl.
        if (webResourceRequest != null) {
            webResourceResponse  = interceptUrl(component, webResourceRequest.getUrl().toString());
        }
        return webResourceResponse;

    }

    public static WebResourceResponse interceptUrl(Component component, String url) {
        return null;
    }

}
