/*
 * Indexes trusted CA certificates by subject name, so findIssuer can fetch candidates by a
 * certificate's issuer name and return the first one whose public key verifies that certificate's
 * signature. Equality and hashing depend only on this map.
 */
package cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** Maintains a database of trusted root certificates. */
public final class BasicTrustRootIndex implements TrustRootIndex {
    /** Maps a certificate's subject CA name (issuer name) to a set of trusted CA certificates. */
    private final Map<X500Principal, Set<X509Certificate>> trustedCerts = new LinkedHashMap<>();

    /**
     * Certificates that share a subject are grouped in one set in insertion order, and equal
     * duplicates collapse into one.
     */
    public BasicTrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCertificates = trustedCerts.get(subject);
            if (subjectCertificates == null) {
                subjectCertificates = new LinkedHashSet<>(1);
                trustedCerts.put(subject, subjectCertificates);
            }
            subjectCertificates.add(caCert);
        }
    }

    @Override public X509Certificate findIssuer(X509Certificate issuerCert) {
        X500Principal issuer = issuerCert.getIssuerX500Principal();
        Set<X509Certificate> subjectCertificates = trustedCerts.get(issuer);
        if (subjectCertificates == null) return null;

        // Candidates are tried in insertion order. Any verification exception, such as a wrong key
        // or a bad signature, moves on to the next one, and the result is null if none verifies.
        for (X509Certificate trustedCert : subjectCertificates) {
            PublicKey publicKey = trustedCert.getPublicKey();
            try {
                issuerCert.verify(publicKey);
                return trustedCert;
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof BasicTrustRootIndex
                && ((BasicTrustRootIndex) other).trustedCerts.equals(trustedCerts);
    }

    @Override public int hashCode() {
        return trustedCerts.hashCode();
    }
}
