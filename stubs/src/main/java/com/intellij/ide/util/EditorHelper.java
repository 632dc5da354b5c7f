// Stand-in for the host's API: opens an element's file in an editor.
package com.intellij.ide.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class EditorHelper {
  private EditorHelper() {}

  /** An editor over the file's text (the caret at its start); null for an element that is not a file. */
  public static Editor openInEditor(PsiElement element) {
    return element instanceof PsiFile file && file.getText() != null ? new EditorImpl(file.getText(), 0) : null;
  }
}
