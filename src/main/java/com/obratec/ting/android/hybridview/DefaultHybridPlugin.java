/*
 * Baseline HybridPlugin whose attach and detach hooks do nothing and which passes content through
 * JsStringEscaper.escape.
 */
package com.obratec.ting.android.hybridview;

import app.web.JsStringEscaper;

public class DefaultHybridPlugin implements HybridPlugin {

    @Override
    public void onAttach(HybridHost host) {
        // do nothing
    }

    @Override
    public String transform(HybridHost host, String content) {
        return JsStringEscaper.escape(content);
    }

    @Override
    public void onDetach(HybridHost host) {
        // do nothing
    }

    @Override
    public int getTimeoutMillis() {
        // 30 * 1000 gives 30000 milliseconds, that is 30 seconds.
        return 30 * 1000;
    }
}
