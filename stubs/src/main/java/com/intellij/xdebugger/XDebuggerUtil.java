// Stand-in for the absent IDE host: debugger helpers: walks the elements of one document line (CMake tokens here).
package com.intellij.xdebugger;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import com.jetbrains.cmake.psi.CMakeElementTypes;

public final class XDebuggerUtil {
  private static final XDebuggerUtil INSTANCE = new XDebuggerUtil();

  public static XDebuggerUtil getInstance() { return INSTANCE; }

  public XSourcePosition createPosition(com.intellij.openapi.vfs.VirtualFile file, int line, int column) {
    return new XSourcePosition() {
      @Override public int getLine() { return line; }
      @Override public int getOffset() { return column; }
      @Override public com.intellij.openapi.vfs.VirtualFile getFile() { return file; }
    };
  }

  public void iterateLine(Project project, Document document, int line, Processor<? super PsiElement> processor) {
    String text = document.getText().substring(document.getLineStartOffset(line), document.getLineEndOffset(line));
    for (PsiElement element : CMakeElementTypes.lexLine(text)) {
      if (!processor.process(element)) return;
    }
  }

  public XSourcePosition createPosition(com.intellij.openapi.vfs.VirtualFile file, int line) {
    return createPosition(file, line, 0);
  }
}
