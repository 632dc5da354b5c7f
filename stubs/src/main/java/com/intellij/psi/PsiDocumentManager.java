// Stand-in for the absent IDE host: gives the parsed file of a document (one per document; a CMake file's as a CMakeFile).
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import java.util.Map;
import java.util.WeakHashMap;

public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager(null);
  private static final Map<Project, PsiDocumentManager> INSTANCES = new WeakHashMap<>();
  private final Map<Document, PsiFile> files = new WeakHashMap<>();
  private final Project project;

  private PsiDocumentManager(Project project) { this.project = project; }

  public static synchronized PsiDocumentManager getInstance(Project project) {
    return project == null ? INSTANCE : INSTANCES.computeIfAbsent(project, PsiDocumentManager::new);
  }

  /** Documents are committed at once here. */
  public boolean isCommitted(Document document) { return true; }

  public synchronized PsiFile getCachedPsiFile(Document document) { return files.get(document); }

  /** The document of a file's text (none for a file without a virtual file). */
  public Document getDocument(PsiFile file) {
    return file == null || file.getVirtualFile() == null ? null
                                                         : com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getDocument(file.getVirtualFile());
  }

  /** PSI and documents change together here: none waits for a commit. */
  public boolean isUncommited(Document document) { return false; }

  public void commitDocument(Document document) { }

  public void doPostponedOperationsAndUnblockDocument(Document document) { }

  public synchronized PsiFile getPsiFile(Document document) {
    return files.computeIfAbsent(document, d -> {
      com.intellij.openapi.vfs.VirtualFile file = com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getFile(d);
      if (file != null && (file.getName().equals("CMakeLists.txt") || file.getName().endsWith(".cmake"))) {
        return new com.jetbrains.cmake.psi.CMakeFile(file.getName(), d.getText(), file, project);
      }
      return new PsiFile("document", d.getText());
    });
  }

  public void commitAllDocuments() { }
}
