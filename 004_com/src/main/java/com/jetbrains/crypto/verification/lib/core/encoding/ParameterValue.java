package com.jetbrains.crypto.verification.lib.core.encoding;

import org.bouncycastle.asn1.ASN1Encodable;

/** The parameters of an algorithm identifier (an ASN.1 value, e.g. NULL). */
public interface ParameterValue extends ASN1Encodable {
}
