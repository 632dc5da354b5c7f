// Stand-in for the host's API: a console link that opens a file at a line and column.
package com.intellij.execution.filters;

import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class OpenFileHyperlinkInfo implements HyperlinkInfo {
  private final OpenFileDescriptor descriptor;

  public OpenFileHyperlinkInfo(Project project, VirtualFile file, int line, int column) {
    descriptor = new OpenFileDescriptor(project, file, line, column);
  }

  public VirtualFile getVirtualFile() { return descriptor.getFile(); }

  public OpenFileDescriptor getDescriptor() { return descriptor; }

  @Override
  public void navigate(Project project) { descriptor.navigate(true); }
}
