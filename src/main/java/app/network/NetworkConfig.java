package app.network;

import android.app.Application;

import cert.SslVerifiers;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Network settings of the host: the application the network classes use, and the host name
 * verifier of the shared HTTP client, which the config center can switch to the app's own
 * certificate host check.
 */
public class NetworkConfig {
    public static Application application;

    private static final HostVerifier sHostVerifier = new HostVerifier();

    public static HostVerifier getHostVerifier() {
        return sHostVerifier;
    }

    /**
     * While enabled, host names are checked by {@link SslVerifiers}; otherwise by OkHttp's own
     * verifier.
     */
    public static class HostVerifier implements HostnameVerifier {
        private volatile boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (enabled) {
                return SslVerifiers.INSTANCE.verify(hostname, session);
            }
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    }
}
