/*
 * An IOException that records no stack frames, because fillInStackTrace returns itself.
 */
package com.intellij.ide.cache;

import java.io.IOException;

final class StacklessIOException extends IOException {

  @Override
  public Throwable fillInStackTrace() {
    return this;
  }
}
