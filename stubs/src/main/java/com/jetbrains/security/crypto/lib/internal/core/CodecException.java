// Stand-in for the host's API: the crypto library's encoding failure.
package com.jetbrains.security.crypto.lib.internal.core;

public class CodecException extends Exception {
  public CodecException(String message) {
    super(message);
  }
}
