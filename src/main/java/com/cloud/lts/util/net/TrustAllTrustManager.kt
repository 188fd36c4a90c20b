/*
 * Implements X509TrustManager by forwarding client and server certificate checks to the platform
 * default X509 trust manager, so a chain the default rejects raises CertificateException here too.
 */
package com.cloud.lts.util.net

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@SuppressLint("CustomX509TrustManager")
class TrustAllTrustManager : TrustManager, X509TrustManager {
    // certificate validation is delegated to the platform's default trust manager
    private val defaultTrustManager: X509TrustManager by lazy {
        // Initialising the factory with a null KeyStore loads the system default trust store. The
        // instance is built on the first check, and first() throws NoSuchElementException if the
        // factory offers no X509TrustManager.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(certs, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(certs, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate>? {
        return null
    }
}
