package com.intellij.ide.cache;

/** A failure reported by the part's proxies, with its message. */
public class ProxyException extends RuntimeException {
  public ProxyException(String message) {
    super(message);
  }
}
