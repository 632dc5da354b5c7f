// Stand-in for the host's API: adds annotations made outside the IDE (a language server) to a highlighting test.
package com.jetbrains.cidr;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.List;

public interface CidrExternalAnnotationsProvider {
  void addExternalAnnotations(PsiFile file, Editor editor, List<? extends PsiElement> nodes, PsiElement nodeForInspections,
                              TestAnnotationInfoList holder);
}
