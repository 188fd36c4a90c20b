package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: a TLS error. */
public interface SslError {
    SslCertificate getCertificate();

    String getUrl();

    int getPrimaryError();

    boolean hasError(int error);
}
