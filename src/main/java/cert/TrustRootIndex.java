package cert;

import java.security.cert.X509Certificate;

/** Finds the highest-trusted certificate within a chain of certificates. */
public interface TrustRootIndex {
    /**
     * Returns the most-trusted issuing certificate for {@code cert}, or null if no signing
     * certificate is trusted.
     *
     * <p>Note that the returned value may be {@code cert} itself, indicating that the certificate is
     * self-signed and is the highest-trusted certificate for its chain.
     */
    X509Certificate findIssuer(X509Certificate cert);
}
