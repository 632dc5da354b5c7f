// Stand-in for the host's API: the project view's node of a file.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.List;

public class PsiFileNode extends ProjectViewNode<PsiFile> {
  public PsiFileNode(Project project, PsiFile value) { super(project, value); }

  @Override
  public VirtualFile getVirtualFile() { return getValue().getVirtualFile(); }

  @Override
  public boolean canHaveChildrenMatching(Condition<? super PsiFile> condition) { return condition.value(getValue()); }

  @Override
  public Collection<? extends AbstractTreeNode<?>> getChildren() { return List.of(); }
}
