// Stand-in for the host's API: the preprocessor state a file is parsed in: language and macro definitions.
package com.jetbrains.cidr.lang.preprocessor;

import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.symbols.cpp.OCMacroSymbol;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;
import java.util.HashMap;
import java.util.Map;

public final class OCInclusionContext {
  private final OCLanguageKind kind;
  private final Map<String, OCMacroSymbol> definitions = new HashMap<>();

  private OCInclusionContext(OCLanguageKind kind) { this.kind = kind; }

  public static OCInclusionContext empty(OCLanguageKind kind, PsiFile file) { return new OCInclusionContext(kind); }

  public static OCInclusionContext sourceParsingContext(OCResolveConfiguration configuration, OCLanguageKind kind, PsiFile file) {
    return new OCInclusionContext(kind);
  }

  public OCLanguageKind getLanguageKind() { return kind; }

  public OCMacroSymbol getDefinition(String name) { return definitions.get(name); }
}
