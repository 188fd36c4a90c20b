package com.tencent.smtt.sdk;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: a value handed back later. */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
