// Stand-in for the host's API: a library that also has excluded roots.
package com.intellij.openapi.roots.impl.libraries;

import com.intellij.openapi.roots.libraries.Library;

public interface LibraryEx extends Library {
  String[] getExcludedRootUrls();
}
