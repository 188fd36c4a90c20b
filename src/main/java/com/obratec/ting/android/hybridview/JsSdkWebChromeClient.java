/*
 * Uses the WebView's JavaScript prompt callback as a channel for page-to-native calls. Each prompt
 * is parsed into JsCmdArgs, checked against the HybridHost and the page's current URL, and handed
 * to the shared JsBridge, and the resulting string goes back to the page through the prompt
 * result.
 */
package com.obratec.ting.android.hybridview;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import jsexception.JsCallFailedException;
import jsexception.JsCmdParseException;
import jsexception.NativeFailException;
import jsexception.NoPermissionException;
import util.JsCallGuard;

/**
 * 桥接 WebChromeClient
 */
public class JsSdkWebChromeClient extends WebChromeClient {
    private HybridHost bridge;

    public JsSdkWebChromeClient(HybridHost bridge) {
        this.bridge = bridge;
    }


    /**
     * Returning false lets the WebView treat the prompt as an ordinary dialog, which happens only
     * when the message cannot be parsed; every other path returns true, because the result is
     * confirmed here or passed on to handlePromptResult.
     */
    @Override
    public boolean onJsPrompt(WebView view, final String url, String message, String defaultValue, final JsPromptResult result) {
        // 解析jscall参数
        JsCmdArgs args = null;
        try {
            args = JsCmdArgs.parse(message, defaultValue);
        } catch (JsCmdParseException e) {
            e.printStackTrace();
            return false;
        }
        String webViewUrl = null;
        if (view != null) {
            webViewUrl = view.getUrl();
        }
        Logger2.debug("JsSdkWebChromeClient", "onJsPrompt url:" + url + ",WebView url:" + webViewUrl);


        // 校验宿主
        if (!JsCallGuard.isHostValid(bridge)) {
            // When the host check fails, the command is not run and the page receives the common
            // failure response instead.
            result.confirm(NativeResponse.getCommonFailStringResponse());
            return true;
        }
        // 验证url
        if (JsCallGuard.isUrlMismatch(url, webViewUrl)) {
            // A prompt whose URL does not match the WebView's current URL also gets the common
            // failure response; webViewUrl stays null when no view was passed.
            result.confirm(NativeResponse.getCommonFailStringResponse());
            return true;
        }

        Logger2.debug("JsSdkWebChromeClient", "callNative args:" + args.toString());
        // 处理jscall请求
        try {
            // Any exception from dispatch skips the confirm below and becomes a failure response
            // coded by type: 6 for NoPermissionException, 2 for JsCallFailedException, 5 for
            // NativeFailException and -1 for anything else, with Throwable caught last.
            String response = JsBridge.getInstance().handleJsCall(bridge, url, args).toString();
            result.confirm(response);
            Logger2.debug("JsSdkWebChromeClient", "callNative result:" + response);
        } catch (NoPermissionException e) {
            Logger2.error("JsSdkWebChromeClient", "callNative error:" + e.toString());
            NativeResponse nativeResponse = NativeResponse.fail(6L, e.getMessage());
            JsBridge.getInstance().handlePromptResult(bridge, args, result, nativeResponse);
        } catch (JsCallFailedException e) {
            Logger2.error("JsSdkWebChromeClient", "callNative error:" + e.toString());
            NativeResponse nativeResponse = NativeResponse.fail(2L, e.getMessage());
            JsBridge.getInstance().handlePromptResult(bridge, args, result, nativeResponse);
        } catch (NativeFailException e) {
            Logger2.error("JsSdkWebChromeClient", "callNative error:" + e.toString());
            NativeResponse nativeResponse = NativeResponse.fail(5L, e.getMessage());
            JsBridge.getInstance().handlePromptResult(bridge, args, result, nativeResponse);
        } catch (Throwable e) {
            Logger2.error("JsSdkWebChromeClient", "callNative error:" + e.toString());
            NativeResponse nativeResponse = NativeResponse.fail(-1L, e.getMessage());
            JsBridge.getInstance().handlePromptResult(bridge, args, result, nativeResponse);
        }
        return true;
    }
}
