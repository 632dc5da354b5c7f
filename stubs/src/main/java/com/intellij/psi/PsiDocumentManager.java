// Stand-in for the absent IDE host: gives the parsed file of a document (one per document; a CMake file's as a CMakeFile).
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import java.util.Map;
import java.util.WeakHashMap;

public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();
  private final Map<Document, PsiFile> files = new WeakHashMap<>();

  public static PsiDocumentManager getInstance(Project project) { return INSTANCE; }

  /** Documents are committed at once here. */
  public boolean isCommitted(Document document) { return true; }

  public synchronized PsiFile getCachedPsiFile(Document document) { return files.get(document); }

  public synchronized PsiFile getPsiFile(Document document) {
    return files.computeIfAbsent(document, d -> {
      com.intellij.openapi.vfs.VirtualFile file = com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getFile(d);
      if (file != null && (file.getName().equals("CMakeLists.txt") || file.getName().endsWith(".cmake"))) {
        return new com.jetbrains.cmake.psi.CMakeFile(file.getName(), d.getText(), file);
      }
      return new PsiFile("document", d.getText());
    });
  }
}
