// Stand-in for the host's API: a node of a structured tree, holding a value, with child nodes.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

import java.util.Collection;

public abstract class AbstractTreeNode<T> extends NodeDescriptor<AbstractTreeNode<T>> {
  private final Project project;
  private final T value;

  protected AbstractTreeNode(Project project, T value) {
    this.project = project;
    this.value = value;
  }

  public Project getProject() { return project; }

  public T getValue() { return value; }

  @Override
  public AbstractTreeNode<T> getElement() { return this; }

  public abstract Collection<? extends AbstractTreeNode<?>> getChildren();
}
