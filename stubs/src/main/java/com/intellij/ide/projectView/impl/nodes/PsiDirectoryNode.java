// Stand-in for the host's API: the project view's node of a directory: its subdirectories and files as children.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class PsiDirectoryNode extends ProjectViewNode<PsiDirectory> {
  public PsiDirectoryNode(Project project, PsiDirectory value) { super(project, value); }

  @Override
  public VirtualFile getVirtualFile() { return getValue().getVirtualFile(); }

  @Override
  public List<AbstractTreeNode<?>> getChildren() {
    List<AbstractTreeNode<?>> children = new ArrayList<>();
    try (var paths = Files.list(getVirtualFile().toNioPath())) {
      for (Path path : paths.sorted().toList()) {
        VirtualFile file = new VirtualFile(path);
        if (file.isDirectory()) children.add(new PsiDirectoryNode(getProject(), new PsiDirectory(getProject(), file)));
        else {
          PsiFile psi = PsiManager.getInstance(getProject()).findFile(file);
          if (psi != null) children.add(new PsiFileNode(getProject(), psi));
        }
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return children;
  }

  @Override
  public boolean canHaveChildrenMatching(Condition<? super PsiFile> condition) {
    for (AbstractTreeNode<?> child : getChildren()) {
      if (child instanceof ProjectViewNode<?> node && node.canHaveChildrenMatching(condition)) return true;
    }
    return false;
  }
}
