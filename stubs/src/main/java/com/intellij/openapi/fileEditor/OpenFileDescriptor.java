// Stand-in for the absent IDE host: a request to open a file in an editor; the files asked for are recorded.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class OpenFileDescriptor {
  public static final List<VirtualFile> OPENED = new ArrayList<>();

  private final Project project;
  private final VirtualFile file;

  public OpenFileDescriptor(Project project, VirtualFile file) {
    this.project = project;
    this.file = file;
  }

  public VirtualFile getFile() { return file; }

  public void navigate(boolean requestFocus) { OPENED.add(file); }

  private int offset = -1;

  public OpenFileDescriptor(Project project, VirtualFile file, int offset) {
    this(project, file);
    this.offset = offset;
  }

  public int getOffset() { return offset; }

  private int line = -1;
  private int column = -1;

  public OpenFileDescriptor(Project project, VirtualFile file, int line, int column) {
    this(project, file);
    this.line = line;
    this.column = column;
  }

  public int getLine() { return line; }

  public int getColumn() { return column; }
}
