// Stand-in for the host's API: a language's safe-delete processor (extension point).
package com.intellij.refactoring.safeDelete;

import com.intellij.openapi.extensions.ExtensionPointName;

public interface SafeDeleteProcessorDelegate {
  ExtensionPointName<SafeDeleteProcessorDelegate> EP_NAME = ExtensionPointName.create("com.intellij.refactoring.safeDeleteProcessor", SafeDeleteProcessorDelegate.class);
}
