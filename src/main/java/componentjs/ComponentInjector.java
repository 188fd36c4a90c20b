/*
 * Reads the ya/ya.js asset of the hybrid application and runs it in the given WebView as a
 * javascript: URL. Any failure is logged, and the page is then left without the script.
 */
package componentjs;

import android.util.Log;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;

import app.io.IoUtils;
import app.web.JsBridge;

/**
 * Answers a page's "iting://inject.component.oxm" request: puts the ya/ya.js bridge script into
 * the page.
 */
public class ComponentInjector {

    public static void inject(WebView view) {
        // Declared outside the try so that finally can close it; it stays null if opening the
        // asset failed.
        InputStream inputStream = null;
        try {
            inputStream = HybridEnv.getApplication().getAssets().open("ya/ya.js");
            JsBridge.evaluate(view, "javascript:" + IoUtils.readString(inputStream));
        } catch (Exception e) {
            Log.e("ComponentInjector", "inject script:'ya/ya.js' failed", e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }
}
