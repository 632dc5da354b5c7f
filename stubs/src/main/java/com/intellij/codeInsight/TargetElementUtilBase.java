// Stand-in for the host's API: finds the element a reference at an editor offset points to.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

public class TargetElementUtilBase {
  public static final int REFERENCED_ELEMENT_ACCEPTED = 0x01;
  public static final int ELEMENT_NAME_ACCEPTED = 0x02;

  /** The element the reference at the offset resolves to; here no reference resolves (no C/C++ resolve), so null. */
  public static PsiElement findTargetElement(Editor editor, int flags, int offset) {
    if (editor == null || editor.getProject() == null) return null;
    PsiFile file = PsiDocumentManager.getInstance(editor.getProject()).getPsiFile(editor.getDocument());
    PsiElement element = file == null ? null : file.findElementAt(offset);
    while (element != null && element.getReference() == null) element = element.getParent();
    PsiReference reference = element == null ? null : element.getReference();
    return reference == null ? null : reference.resolve();
  }
}
