package com.jetbrains.crypto.verification.lib.core.encoding.structures;

import com.jetbrains.crypto.verification.lib.core.encoding.AlgorithmId;
import com.jetbrains.crypto.verification.lib.core.encoding.ParameterValue;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/** An algorithm identifier with its parameters (BouncyCastle's {@link AlgorithmIdentifier}); the key is the caller's call key. */
public class AlgorithmDescriptor extends AlgorithmIdentifier {
  public AlgorithmDescriptor(AlgorithmId algorithm, ParameterValue parameters, long key) {
    super(algorithm, parameters);
  }
}
