// Stand-in for the absent IDE host: gives the document of a file (one per file).
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new com.intellij.openapi.fileEditor.impl.FileDocumentManagerImpl();
  private final Map<VirtualFile, Document> documents = new WeakHashMap<>();

  public static FileDocumentManager getInstance() { return INSTANCE; }

  /** Whether the document may be written: a plain document always may. */
  public WriteAccessStatus requestWritingStatus(Document document, com.intellij.openapi.project.Project project) { return new WriteAccessStatus(document != null); }

  public record WriteAccessStatus(boolean hasWriteAccess) { }

  /** Forgets every document made, with the changes not saved. */
  protected synchronized void forgetDocuments() { documents.clear(); }

  /** The document already made for the file, else null. */
  public synchronized Document getCachedDocument(VirtualFile file) { return documents.get(file); }

  /** Writes each changed document of a file on disk back to its file. */
  public synchronized void saveAllDocuments() {
    for (Map.Entry<VirtualFile, Document> entry : documents.entrySet()) {
      if (entry.getKey() instanceof LightVirtualFile) continue;
      try {
        java.nio.file.Path path = entry.getKey().toNioPath();
        if (!java.nio.file.Files.exists(path)) continue;   // the file is gone: its document is no longer valid
        String text = entry.getValue().getText();
        if (!text.equals(java.nio.file.Files.readString(path))) java.nio.file.Files.writeString(path, text);
      }
      catch (IOException e) {
        throw new java.io.UncheckedIOException(e);
      }
    }
  }

  /** The file a document was made for, or null. */
  public synchronized VirtualFile getFile(Document document) {
    for (Map.Entry<VirtualFile, Document> entry : documents.entrySet()) {
      if (entry.getValue() == document) return entry.getKey();
    }
    return null;
  }

  public synchronized Document getDocument(VirtualFile file) {
    return documents.computeIfAbsent(file, f -> {
      String text;
      try {
        text = f instanceof LightVirtualFile light ? light.getContent().toString() : VfsUtilCore.loadText(f);
      }
      catch (IOException e) {
        return null;
      }
      return new Document() {
        private String content = text;

        @Override
        public String getText() { return content; }

        @Override
        public void setText(CharSequence value) {
          content = value.toString();
          if (f instanceof LightVirtualFile light) light.setContent(content);
        }
      };
    });
  }

  /** Whether the document differs from its file on disk. */
  public synchronized boolean isDocumentUnsaved(Document document) {
    VirtualFile file = getFile(document);
    if (file == null || file instanceof LightVirtualFile) return false;
    try {
      return !document.getText().equals(VfsUtilCore.loadText(file));
    }
    catch (IOException e) {
      return false;
    }
  }

  /** Writes the document to its file. */
  public synchronized void saveDocument(Document document) {
    VirtualFile file = getFile(document);
    if (file == null || file instanceof LightVirtualFile) return;
    try {
      java.nio.file.Files.writeString(file.toNioPath(), document.getText());
    }
    catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }

  public void saveDocumentAsIs(Document document) { saveDocument(document); }

  /** Forgets the document of a file (its text is read anew next time). */
  public synchronized void reloadFromDisk(VirtualFile file) { documents.remove(file); }
}
