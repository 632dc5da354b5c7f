// Stand-in for the host's API: what a key is used for.
package com.jetbrains.security.crypto.lib.internal.core;

public enum Params {
  SIGNING, ENCRYPTION, VERIFYING, DECRYPTION
}
