package com.jetbrains.certs;

import com.jetbrains.auth.cert.Ref;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Validates the certificate chain of a signed token against the trusted root certificates it was opened with
 * and hands back the certificate that signed the token. With no roots nothing is trusted.
 */
public final class ChainValidator {
    private final Collection<X509Certificate> roots;

    private ChainValidator(Collection<X509Certificate> roots) {
        this.roots = roots;
    }

    public static ChainValidator open(Collection<X509Certificate> roots, long key) {
        return new ChainValidator(roots == null ? List.of() : roots);
    }

    /** The signing (first) certificate of the chain, once the whole chain leads to a trusted root. */
    public Ref<X509Certificate> decrypt(long key, byte[] signature, Collection<byte[]> chain, boolean allowExpired)
            throws GeneralSecurityException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        List<X509Certificate> certificates = new ArrayList<>();
        for (byte[] encoded : chain) {
            certificates.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(encoded)));
        }
        if (certificates.isEmpty()) {
            throw new GeneralSecurityException("the token carries no certificate");
        }
        if (roots.isEmpty()) {
            throw new GeneralSecurityException("no trusted root certificate");
        }
        Set<TrustAnchor> anchors = new HashSet<>();
        for (X509Certificate root : roots) {
            anchors.add(new TrustAnchor(root, null));
        }
        PKIXParameters parameters = new PKIXParameters(anchors);
        parameters.setRevocationEnabled(false);
        CertPathValidator.getInstance("PKIX").validate(factory.generateCertPath(certificates), parameters);
        return new Ref<>(certificates.get(0));
    }
}
