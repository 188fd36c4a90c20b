/*
 * Injects the bundled asset ya/ya.js into a HybridView2's WebView as a javascript: URL, gated by
 * the static enabled flag, which starts false. The direct path reads the asset again on every
 * call. When useCachedScript is set, injectScript hands off to injectCachedScript, which reads the
 * asset into a static string once and reuses it. Both paths evaluate through the JsBridge in
 * app.web, not the JsBridge class of this package.
 */
package com.obratec.ting.android.hybridview;

import android.text.TextUtils;
import android.util.Log;

import app.io.IoUtils;
import app.web.JsBridge;

import java.io.IOException;
import java.io.InputStream;

public class YaScriptInjector {
    /**
     * Both entry points return at once while this is false.
     */
    public static boolean enabled = false;
    public static boolean useCachedScript = false;

    private static String cachedScript;

    public static void injectScript(HybridView2 view) {
        if(!enabled)
            return;
        if (useCachedScript) {
            injectCachedScript(view);
            return;
        }
        InputStream inputStream = null;
        try {
            long time = System.currentTimeMillis();
            // HybridEnv must already hold the Application, because the asset is opened through its
            // AssetManager.
            inputStream = HybridEnv.getApplication().getAssets().open("ya/ya.js");
            String yajs = IoUtils.readString(inputStream);
            Log.e("HybridInjecter", " read time : " + (System.currentTimeMillis() - time));
            String jsCmd = "javascript:" + yajs;
            JsBridge.evaluate(view.getWebView(), jsCmd);
            Log.e("HybridInjecter", "inject time: " + (System.currentTimeMillis() - time));
            Log.e("HybridInjecter", "加载----------: ");
        } catch (IOException e) {
            Log.e("HybridInjecter", "inject script:'ya/ya.js' failed", e);
        } finally {
            // Closed in finally so the stream is released whether reading succeeds, fails with
            // IOException or throws anything else.
            IoUtils.closeQuietly(inputStream);
        }
    }

    public static void injectCachedScript(HybridView2 view) {
        if(!enabled)
            return;

        long time = System.currentTimeMillis();
        // The read is attempted whenever the cache is null or empty, so after a failed read the
        // next call tries again.
        if(TextUtils.isEmpty(cachedScript)) {
            InputStream inputStream = null;

            try {
                inputStream = HybridEnv.getApplication().getAssets().open("ya/ya.js");
                cachedScript = IoUtils.readString(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
            Log.e("HybridInjecter", "read time: " + (System.currentTimeMillis() - time));
        }

        // Evaluation failures are logged rather than thrown, so a failed injection does not
        // interrupt the caller.
        try {
            time = System.currentTimeMillis();
            String jsCmd = "javascript:" + cachedScript;
            JsBridge.evaluate(view.getWebView(), jsCmd);
            Log.e("HybridInjecter", "inject time: " + (System.currentTimeMillis() - time));
        }
        catch (Exception e) {
            Log.e("HybridInjecter", "inject script:'ya/ya.js' failed", e);
        }
    }
}
