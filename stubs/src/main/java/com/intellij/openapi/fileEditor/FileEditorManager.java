// Stand-in for the host's API: the project's open editors; a file opened here is kept as opened.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileEditorManager {
  private static final Map<Project, FileEditorManager> INSTANCES = new ConcurrentHashMap<>();
  private final List<VirtualFile> openFiles = new ArrayList<>();

  public static FileEditorManager getInstance(Project project) { return INSTANCES.computeIfAbsent(project, p -> new FileEditorManager()); }

  public FileEditor getFocusedEditor() { return null; }

  public FileEditor[] getAllEditors() { return new FileEditor[0]; }

  public synchronized List<FileEditor> openFile(VirtualFile file, boolean focusEditor) {
    openFiles.add(file);
    return List.of();
  }

  public synchronized void closeFile(VirtualFile file) { openFiles.remove(file); }

  public synchronized VirtualFile[] getOpenFiles() { return openFiles.toArray(new VirtualFile[0]); }

  /** Opens a text editor on the descriptor's file, the caret at its offset. */
  public synchronized com.intellij.openapi.editor.Editor openTextEditor(OpenFileDescriptor descriptor, boolean focusEditor) {
    VirtualFile file = descriptor.getFile();
    openFiles.add(file);
    com.intellij.openapi.editor.Document document = FileDocumentManager.getInstance().getDocument(file);
    return new com.intellij.openapi.editor.impl.EditorImpl(document == null ? "" : document.getText(), Math.max(0, descriptor.getOffset()));
  }
}
