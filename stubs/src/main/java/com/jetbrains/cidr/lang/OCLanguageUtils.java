// Stand-in for the host's API: C/C++ language helpers.
package com.jetbrains.cidr.lang;

import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.lang.psi.OCFile;
import com.jetbrains.cidr.lang.psi.OCPsiFile;

public final class OCLanguageUtils {
  /** The C/C++ view of a file, or null when it has none. */
  public static OCFile tryGetOCFile(PsiFile file) {
    if (file instanceof OCFile) return (OCFile)file;
    if (file instanceof OCPsiFile) return ((OCPsiFile)file).getOCFile();
    return null;
  }
}
