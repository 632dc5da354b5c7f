// Stand-in for the absent IDE host: something that releases resources when disposed.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
