// Stand-in for the host's API: a node of the project view: a file or a directory of the project.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

public abstract class ProjectViewNode<T> extends AbstractTreeNode<T> implements NavigationItem {
  protected ProjectViewNode(Project project, T value) { super(project, value); }

  /** The file or directory the node shows. */
  public abstract VirtualFile getVirtualFile();

  /** Whether a file the condition accepts stands under the node (or is the node's own file). */
  public abstract boolean canHaveChildrenMatching(Condition<? super PsiFile> condition);

  @Override
  public String getName() { return getVirtualFile() == null ? String.valueOf(getValue()) : getVirtualFile().getName(); }

  @Override
  public String toString() { return getName(); }
}
