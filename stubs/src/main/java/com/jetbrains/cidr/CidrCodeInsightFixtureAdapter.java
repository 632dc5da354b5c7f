// Stand-in for the host's API: routes the code-insight fixture's added and removed files into a project fixture's model.
package com.jetbrains.cidr;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class CidrCodeInsightFixtureAdapter<F extends CidrProjectFixture<?>> {
  protected final F myProjectFixture;

  protected CidrCodeInsightFixtureAdapter(F projectFixture) { myProjectFixture = projectFixture; }

  public abstract void addFileToProject(VirtualFile file);

  public abstract void removeFileFromProject(VirtualFile file);
}
