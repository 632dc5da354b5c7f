// Stand-in for the host's API: an #include or #import.
package com.jetbrains.cidr.lang.psi;

import com.intellij.psi.PsiFile;

public interface OCIncludeDirective extends OCElement {
  boolean isAngleBrackets();

  String getReferenceText();

  PsiFile getIncludedFile();
}
