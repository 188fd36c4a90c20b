package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: a JS dialog's answer. */
public interface JsResult {
    void confirm();

    void cancel();
}
