package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: a JS prompt's answer. */
public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
