package com.tencent.smtt.sdk;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: hears a download start. */
public interface DownloadListener extends android.webkit.DownloadListener {
}
