package cert;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Verifies hostnames.
 */
public final class SslVerifiers implements HostnameVerifier {

    /**
     * The verifier holds no state, so one shared instance serves every caller.
     */
    public static final SslVerifiers INSTANCE = new SslVerifiers();

    private SslVerifiers() {
    }

    /**
     * Returns all IP address and DNS subject alt names of {@code certificate}.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        // IP Address Name ( 7 ) 证书type7中的ip字段
        // DNS Name ( 2 )       证书type2中的域名
        List<String> altNames = getSubjectAltNamesOfType(certificate, 7);
        List<String> altNames2 = getSubjectAltNamesOfType(certificate, 2);
        // The result holds IP entries first, then DNS names.
        List<String> mutableResult = new ArrayList<String>(altNames.size() + altNames2.size());

        mutableResult.addAll(altNames);
        mutableResult.addAll(altNames2);

        return mutableResult;
    }

    /**
     * The type is the X.509 GeneralName tag: 7 for IP addresses, 2 for DNS names. Missing or
     * unparseable alternative names give an empty list, and malformed entries are skipped.
     */
    private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> altName : subjectAltNames) {
                if (altName == null || altName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) altName.get(0);
                if (altNameType == null || altNameType.intValue() != type) {
                    continue;
                }
                String altNameValue = (String) altName.get(1);
                if (altNameValue != null) {
                    result.add(altNameValue);
                }
            }
            return result;
        } catch (CertificateParsingException ignored) {
            return Collections.emptyList();
        }
    }

    /**
     * Only DNS alternative names are checked. The certificate's common name is never consulted.
     */
    private boolean verifyDnsNames(String host, X509Certificate certiticate) {
        // 转成小写
        host = host.toLowerCase(Locale.US);
        // 只验证证书type2中的域名
        List<String> dnsAlts = getSubjectAltNamesOfType(certiticate, 2);
        for (String domain : dnsAlts) {
            if (matchHostname(host, domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matching is by text only. Ignoring case covers hex digits written in either case.
     */
    private boolean verifyIpAddresses(String ip, X509Certificate certiticate) {
        List<String> ips = getSubjectAltNamesOfType(certiticate, 7);
        int ipSize = ips.size();
        for (int i=0; i<ipSize; i++) {
            String certificateIp = ips.get(i);
            if (ip.equalsIgnoreCase(certificateIp)) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String host, X509Certificate certificate) {
        // IP literals are matched only against IP entries, and every other host only against DNS
        // entries.
        if (ssl.SslSettings.isIpAddress(host)) {
            // if it is ip
            return this.verifyIpAddresses(host, certificate);
        }
        return this.verifyDnsNames(host, certificate);
    }

    /**
     * Returns true if {@code actualHost} matches the possibly wildcard name {@code cnname}.
     */
    public boolean matchHostname(String actualHost, String cnname) {
        // Check given actual host/domain name and ultimate common name are valid.
        if (actualHost == null || actualHost.length() == 0       // null or zero-length host.
                || actualHost.startsWith(".") || actualHost.endsWith("..")   // starts with . or ends with ..
                || cnname == null || cnname.length() == 0     // null or zero-length common name
                || cnname.startsWith(".") || cnname.endsWith("..")) {        // starts with . or ends with ..
            return false;
        }
        // The host name must always end with a dot.
        if (!actualHost.endsWith(".")) {
            // With the dot appended, "example.com" and "example.com." compare equal.
            actualHost += '.';
        }

        // Again, ultimated common name must always end with a dot.
        if (!cnname.endsWith(".")) {
            cnname += '.';
        }

        // Convert the common name to lowercase.
        cnname = cnname.toLowerCase(Locale.US);

        // No wildcard: direct string comparison.
        if (!cnname.contains("*")) {
            // Only the certificate name is lowercased here. verifyDnsNames lowercases the host
            // first, so direct callers must pass it in lowercase.
            return actualHost.equals(cnname);
        }

        // Only a single leading "*." wildcard is supported.
        if (cnname.startsWith("*.") && cnname.indexOf('*', 1) == -1) {
            if (actualHost.length() < cnname.length()) {
                // Too big, can't possibly match.
                return false;
            }

            if ("*.".equals(cnname)) {
                // Corner case: wildcard ULTIMATE CN is "*.", which should not match everything.
                return false;
            }

            String cnSuffix = cnname.substring(1);
            if (!actualHost.endsWith(cnSuffix)) {
                // Wildcard potentially matches something that shouldn't be matched.
                return false;
            }

            // The wildcard must not span more than one label.
            int idx = actualHost.length() - cnSuffix.length();
            // Example: "*.example.com." against "a.example.com." gives suffix ".example.com." and
            // idx 1, with no dot before it, so it matches. "a.b.example.com." gives idx 3 with a
            // dot at 1, so it does not match.
            return idx <= 0 || actualHost.lastIndexOf('.', idx - 1) == -1;
        }

        // Common name does not include any valid wildcard.
        return false;
    }

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        try {
            // Only the first peer certificate is checked. An unverified peer raises
            // SSLPeerUnverifiedException, which is an SSLException, and yields false.
            X509Certificate certificate = (X509Certificate) sslSession.getPeerCertificates()[0];
            return verifyCertificate(host, certificate);
        } catch (SSLException ignored) {
            return false;
        }
    }
}
