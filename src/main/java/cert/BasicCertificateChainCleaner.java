package cert;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Uses trust roots to clean certificate chains. */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    private final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Comparing issuer and subject names is a cheap filter; the signature is only checked with the
     * signer's key when the names match.
     */
    private boolean verifySignature(X509Certificate toVerify, X509Certificate signer) {
        // If they don't match names, they won't match keys.
        if (!toVerify.getIssuerDN().equals(signer.getSubjectDN())) {
            return false;
        }

        // This is the closest we can get to asking 'does toVerify have a signature from signer's public
        // key?' without actually extracting the bytes.
        try {
            toVerify.verify(signer.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * Returns a cleaned chain for {@code chain}. This method throws if no trusted certificate can be
     * reached from the peer's certificates, or if the chain is too long.
     */
    @Override public List<Certificate> clean(
            List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The queue holds certificates not yet placed. The first element, the peer's own
        // certificate, always heads the result, and an empty chain makes removeFirst throw.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        // Follow at most 9 issuer links.
        followIssuerChain:
        for (int c = 0; c < 9; c++) {
            // Every element must be an X509Certificate, or this cast throws.
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to the
            // end of the chain unless it's already present. (That would happen if the first certificate
            // in the chain is itself self-signed!)
            X509Certificate trustedCert = trustRootIndex.findIssuer(toVerify);
            if (trustedCert != null) {
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                if (verifySignature(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. Nothing further to do.
                }
                // A trusted issuer that is not self-signed: keep climbing from it. If no further
                // issuer turns up, the chain ending at it is accepted.
                foundTrustedCertificate = true;
                continue;
            }

            // Search for the certificate in the chain that signed this certificate. This is typically the
            // next element in the chain, but it could be any element.
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignature(toVerify, signingCert)) {
                    // Removing the signer keeps it from matching again, so a loop among the
                    // presented certificates cannot repeat.
                    i.remove();
                    result.add(signingCert);
                    continue followIssuerChain;
                }
            }

            // If we've got a trusted certificate, assume that's what the server intended.
            if (foundTrustedCertificate) {
                return result;
            }

            // If we found neither an issuer nor a trusted certificate, that's a problem. We can't construct
            // a valid chain from the certificates presented by the server.
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        // Reached after nine steps without getting to a self-signed trusted root.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof BasicCertificateChainCleaner
                && ((BasicCertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override public int hashCode() {
        return trustRootIndex.hashCode();
    }

}
