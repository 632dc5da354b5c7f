package com.jetbrains.crypto;

import com.jetbrains.crypto.verification.lib.core.crypto.HashFunction;
import com.jetbrains.crypto.verification.lib.core.encoding.AlgorithmId;

/** Where a chain validator takes its certificates from and the hash it checks signatures with (read through member ids). */
public class CertificateSource<H extends HashFunction> {
  private final H hash;
  private final AlgorithmId algorithm;

  public CertificateSource(H hash, AlgorithmId algorithm) {
    this.hash = hash;
    this.algorithm = algorithm;
  }
}
