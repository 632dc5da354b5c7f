package com.jetbrains.crypto;

/** Where a chain validator takes its certificates from and the hash it checks signatures with (read through member ids). */
public class CertificateSource {
}
