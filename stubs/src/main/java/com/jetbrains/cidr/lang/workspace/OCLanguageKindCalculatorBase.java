// Stand-in for the absent IDE host: picks a file's language from its extension, a header's from the languages the
// configuration enables (C++ first, then the first enabled one; C++ when nothing is known).
package com.jetbrains.cidr.lang.workspace;

import com.jetbrains.cidr.lang.OCFileTypeHelpers;
import com.jetbrains.cidr.lang.OCLanguageKind;
import java.util.Collection;

public final class OCLanguageKindCalculatorBase {
  private OCLanguageKindCalculatorBase() {}

  /** The language a source file's extension names, or null. */
  public static OCLanguageKind calculateMinimalKindByExtension(com.intellij.openapi.project.Project project, String fileName) {
    return OCFileTypeHelpers.getLanguageKind(fileName);
  }

  /** The language the file's extension names, or null. */
  public static OCLanguageKind tryFileTypeAndExtension(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) {
    return OCFileTypeHelpers.getLanguageKind(file.getName());
  }

  public static OCLanguageKind findLanguageKind(Collection<OCLanguageKind> enabledKinds, String fileName, boolean strict) {
    OCLanguageKind byExtension = OCFileTypeHelpers.getLanguageKind(fileName);
    if (byExtension != null) return byExtension;
    if (enabledKinds == null || enabledKinds.isEmpty() || enabledKinds.contains(OCLanguageKind.CPP)) return OCLanguageKind.CPP;
    return enabledKinds.iterator().next();
  }
}
