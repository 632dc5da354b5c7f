/*
 * A ProxyException subtype that carries only a message, which it passes to its parent.
 */
package com.intellij.ide.cache;

public class StringKeyException extends ProxyException {
  public StringKeyException(String message) {
    super(message);
  }
}
