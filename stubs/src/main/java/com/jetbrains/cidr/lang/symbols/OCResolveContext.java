// Stand-in for the absent IDE host: the context types are resolved in; here, the language of the file.
package com.jetbrains.cidr.lang.symbols;

import com.jetbrains.cidr.lang.OCLanguageKind;

public class OCResolveContext {
  private final OCLanguageKind languageKind;

  public OCResolveContext(OCLanguageKind languageKind) { this.languageKind = languageKind; }

  public OCLanguageKind getLanguageKind() { return languageKind; }

  /** A context with no file: C++. */
  public static OCResolveContext empty(com.intellij.openapi.project.Project project) { return new OCResolveContext(OCLanguageKind.CPP); }
}
