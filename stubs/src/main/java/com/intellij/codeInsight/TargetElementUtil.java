// Stand-in for the host's API: the target-element finder service.
package com.intellij.codeInsight;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;

public class TargetElementUtil extends TargetElementUtilBase {
  private static final TargetElementUtil INSTANCE = new TargetElementUtil();

  public static TargetElementUtil getInstance() { return INSTANCE; }

  public int getReferenceSearchFlags() { return REFERENCED_ELEMENT_ACCEPTED | ELEMENT_NAME_ACCEPTED; }

  public static PsiElement findTargetElement(Editor editor, int flags) {
    return editor == null ? null : findTargetElement(editor, flags, editor.getCaretModel().getOffset());
  }
}
