// Stand-in for the host's API: the project view's tree: the project directory's node as root, each node's children
// (changed by the structure's providers, when it has any).
package com.intellij.ide.projectView.impl;

import com.intellij.ide.projectView.TreeStructureProvider;
import com.intellij.ide.projectView.impl.nodes.PsiDirectoryNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractProjectTreeStructure extends AbstractTreeStructure {
  private final Project project;
  private final AbstractTreeNode<?> root;

  protected AbstractProjectTreeStructure(Project project) {
    this.project = project;
    this.root = new PsiDirectoryNode(project, new PsiDirectory(project, new VirtualFile(Path.of(project.getBasePath()))));
  }

  public abstract boolean isShowModules();

  public abstract boolean isHideEmptyMiddlePackages();

  public boolean isShowScratchesAndConsoles() { return true; }

  public List<TreeStructureProvider> getProviders() { return null; }

  @Override
  public Object getRootElement() { return root; }

  @Override
  public Object[] getChildElements(Object element) {
    AbstractTreeNode<?> node = (AbstractTreeNode<?>)element;
    Collection<AbstractTreeNode<?>> children = new ArrayList<>(node.getChildren());
    List<TreeStructureProvider> providers = getProviders();
    if (providers != null) for (TreeStructureProvider provider : providers) children = provider.modify(node, children);
    return children.toArray();
  }
}
