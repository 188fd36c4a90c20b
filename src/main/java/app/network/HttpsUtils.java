/*
 * Turns a client builder into an OkHttp client, and while AppConfig2.sslCheckEnabled is false also
 * replaces the builder's SSL socket factory and host name check. AppConfig2 builds its shared
 * client here, and the switch is read only at build time, so a change reaches only clients built
 * afterwards.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Builds OkHttp clients with the app's SSL setting: while the debug switch
 * {@link AppConfig2#sslCheckEnabled} is off (https capture), certificates are not checked.
 */
public class HttpsUtils {

    public static OkHttpClient buildClient(Context context, OkHttpClient.Builder builder) {
        // A null builder starts from OkHttp's defaults, without a caller's timeouts or verifier.
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        if (!AppConfig2.sslCheckEnabled) {
            try {
                TrustAllManager manager = new TrustAllManager();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new X509TrustManager[]{manager}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), manager);
                // This replaces any verifier set on the builder, such as the NetworkConfig one
                // AppConfig2 passes.
                builder.hostnameVerifier((hostname, session) -> true);
            } catch (Exception e) {
                // If the SSL context cannot be set up, the client is still built, keeping the
                // builder's own SSL settings.
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    /** Accepts every certificate; used only while the SSL check is switched off. */
    @SuppressLint("CustomX509TrustManager")
    public static class TrustAllManager implements X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array means no issuers are named to peers.
            return new X509Certificate[0];
        }
    }
}
