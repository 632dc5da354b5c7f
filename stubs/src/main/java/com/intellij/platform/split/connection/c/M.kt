// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// M.d names the certificate extension that carries the licence server's address.
package com.intellij.platform.split.connection.c

import org.bouncycastle.asn1.ASN1ObjectIdentifier

class M {
  object d {
    private val identifier = ASN1ObjectIdentifier("1.3.6.1.4.1.99999.1")

    fun A(): ASN1ObjectIdentifier = identifier
  }
}
