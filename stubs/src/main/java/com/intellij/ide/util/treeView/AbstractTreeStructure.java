// Stand-in for the host's API: the elements of a tree: a root and each element's children.
package com.intellij.ide.util.treeView;

public abstract class AbstractTreeStructure {
  public abstract Object getRootElement();

  public abstract Object[] getChildElements(Object element);
}
