package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: answers a TLS error. */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
