// Stand-in for the host's API: how a tree shows an element: by its text.
package com.intellij.ide.util.treeView;

public abstract class NodeDescriptor<E> {
  public abstract E getElement();
}
