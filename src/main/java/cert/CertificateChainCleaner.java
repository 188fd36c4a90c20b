package cert;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/** Figures out the well-signed chain of certificates from a potentially-well-signed chain. */
public abstract class CertificateChainCleaner {
    /**
     * The concrete cleaner is built around the issuers the given trust manager accepts.
     */
    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        return new BasicCertificateChainCleaner(new BasicTrustRootIndex(trustManager.getAcceptedIssuers()));
    }

    /**
     * Returns a cleaned chain for {@code chain}.
     *
     * <ul>
     *  <li>The input {@code chain} is a collection of certificates presented by a peer, ordered from
     *      leading to trailing.  The first element's {@code issuer} should match the {@code subject}
     *      of the second element, and so forth.  The last element is often self signed, but this
     *      is not required.
     *  <li>The returned chain is an ordered collection of X509Certificate where the first
     *      element is directly signed by the second, and so forth.
     * </ul>
     *
     * <p>This method may throw if the peer is not trusted.
     */
    public abstract List<Certificate> clean(List<Certificate> chain,
                                            String hostname) throws SSLPeerUnverifiedException;

}
