package com.jetbrains.thinclient.connection.security

import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String

/** Reads values the backend's certificate carries. */
object CertificateUtil {
  /** The text of the certificate's extension [oid] (a string, or the extension's raw octets as text). */
  fun getExtensionValue(certificate: X509Certificate, oid: String): String {
    val encoded = certificate.getExtensionValue(oid) ?: throw IllegalStateException("certificate has no extension $oid")
    val octets = ASN1OctetString.getInstance(encoded).octets
    val inner = runCatching { ASN1Primitive.fromByteArray(octets) }.getOrNull()
    return if (inner is ASN1String) inner.string else String(octets, Charsets.UTF_8)
  }
}
