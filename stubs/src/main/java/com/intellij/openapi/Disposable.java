// Stand-in for the absent IDE host: something that releases resources when disposed.
package com.intellij.openapi;

public interface Disposable {
  void dispose();

  /** A disposable with nothing of its own to release. */
  interface Default extends Disposable {
    @Override
    default void dispose() {}
  }
}
