// Stand-in for the absent IDE host: a kind of line breakpoint: its id and title, where it may be put, its properties.
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class XLineBreakpointType<P extends XBreakpointProperties> {
  private final String id;
  private final String title;

  protected XLineBreakpointType(String id, String title) {
    this.id = id;
    this.title = title;
  }

  public String getId() { return id; }

  public String getTitle() { return title; }

  public abstract P createBreakpointProperties(VirtualFile file, int line);

  public boolean canPutAt(VirtualFile file, int line, Project project) { return false; }
}
