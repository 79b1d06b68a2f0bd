/*
 * Pairs the RSA public key from the first certificate of a chain with a text dump of the whole
 * chain. Instances come only from fromCertificateChain, which extracts and casts that key. The
 * constructor builds the dump once, and the getters return both fields.
 */
package com.mi.encrypt.okhttp;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

class RSAPublicKeyInfo {
    // 公钥证书的传递信息
    private String certificatePathInfo;
    // 从证书中提取出的真正的RSA公钥
    private RSAPublicKey rsaPublicKey;

    private RSAPublicKeyInfo(Certificate[] certificateChain, RSAPublicKey rsaPublicKey) {
        this.certificatePathInfo = dumpCertificatePathInfo(certificateChain);
        this.rsaPublicKey = rsaPublicKey;
    }

    // The first certificate of the chain holds the RSA key the requests are encrypted for.
    static RSAPublicKeyInfo fromCertificateChain(Certificate[] certificateChain) {
        // Arguments are evaluated first, so a null or empty chain, or a non-RSA key, throws before
        // the dump is built.
        return new RSAPublicKeyInfo(certificateChain, (RSAPublicKey) certificateChain[0].getPublicKey());
    }

    RSAPublicKey getRsaPublicKey() {
        return rsaPublicKey;
    }

    String getCertificatePathInfo() {
        return certificatePathInfo;
    }

    /**
     * Writes, for each certificate, a "---Certs[i]---" header, then issuer and subject lines for
     * X.509 entries, then the key's text; a null chain gives an empty string.
     */
    private static String dumpCertificatePathInfo(Certificate[] certificateChain) {
        StringBuilder info = new StringBuilder();
        if (certificateChain != null) {
            String newLine = "\n";
            for (int i = 0; i < certificateChain.length; i++) {
                Certificate cert = certificateChain[i];
                info.append("---Certs[").append(i).append("]") .append("---").append(newLine);
                if (cert instanceof X509Certificate) {
                    X509Certificate x509Certificate = (X509Certificate) cert;
                    info.append(x509Certificate.getIssuerX500Principal().toString()).append(newLine);
                    info.append(x509Certificate.getSubjectX500Principal().toString()).append(newLine);
                }
                // Runs for every certificate type, so non-X.509 entries still show their key.
                info.append(cert.getPublicKey().toString()).append(newLine);
            }
        }
        return info.toString();
    }
}
