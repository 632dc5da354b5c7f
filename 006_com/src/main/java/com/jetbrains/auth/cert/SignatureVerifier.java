package com.jetbrains.auth.cert;

/** Reads a signed account token into the signed data and the identity that signed it. */
abstract class SignatureVerifier {

    public abstract CertificateSource parse(String account, String nodeId, long correlationId) throws LicenseException;
}
