package web.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.xmutil.Logger;

import java.net.URLDecoder;

import org.json.JSONObject;

import app.core.EventBridge;
import app.jsbridge.host.WebFragmentHost;
import app.jsbridge2.JsBaseModule;

/**
 * The page's own settings for the host page, sent through jscall.config(path, params), and the
 * page's share through jscall.onShare(). The "share" settings (title, desc, link, imgUrl, the keys
 * of the share json) fill the fields the title-bar share item of a NativeHybridFragment reads;
 * onShare runs that same share.
 */
public class ConfigModule extends JsBaseModule {
    private static final String TAG = "ConfigModule";

    public ConfigModule(Context context, WebFragmentHost host) {
        super(context, host);
    }

    /**
     * params may arrive url-encoded, as the other bridge calls' json does.
     */
    public void config(String path, String params) {
        Logger.d(TAG, "config " + path + ":" + params);
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(params)) {
            return;
        }
        NativeHybridFragment fragment = getNativeFragment();
        if (fragment == null || !"share".equals(path)) {
            return;
        }
        try {
            String json = params;
            try {
                json = URLDecoder.decode(params, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject(json);
            NativeHybridFragment.ShareContent content = new NativeHybridFragment.ShareContent();
            content.title = jsonObject.optString("title");
            content.description = jsonObject.optString("desc");
            content.linkUrl = jsonObject.optString("link");
            content.imageUrl = jsonObject.optString("imgUrl");
            fragment.shareContent = content;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onShare() {
        final NativeHybridFragment fragment = getNativeFragment();
        if (fragment == null) {
            return;
        }
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                if (fragment.canUpdateUi()) {
                    fragment.sharePage();
                }
            }
        });
    }

    /**
     * Like onShare, and the share's outcome goes back to the page's callback: "0" when shared,
     * "-1" otherwise.
     */
    public void onShare(final String callback) {
        if (!TextUtils.isEmpty(callback)) {
            EventBridge.getInstance().setListener(new EventBridge.Listener() {
                @Override
                public void onFailure(String errorMessage) {
                    EventBridge.getInstance().clear();
                    doJsCallback("-1", callback);
                }

                @Override
                public void onSuccess(String channelType) {
                    EventBridge.getInstance().clear();
                    doJsCallback("0", callback);
                }
            });
        }
        onShare();
    }

    private NativeHybridFragment getNativeFragment() {
        if (host != null && host.getFragment() instanceof NativeHybridFragment) {
            return (NativeHybridFragment) host.getFragment();
        }
        return null;
    }
}
