// Stand-in for the host's API: an extension point, where extensions are registered until their parent is disposed.
package com.intellij.openapi.extensions;

import com.intellij.openapi.Disposable;

@FunctionalInterface
public interface ExtensionPoint<T> {
  void registerExtension(T extension, Disposable parentDisposable);
}
