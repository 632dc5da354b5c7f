// Stand-in for the host's API: a tree model built from a tree structure: swing nodes whose user objects are the
// structure's elements, children in the comparator's order (built at once, again when the comparator changes).
package com.intellij.ui.tree;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.Disposable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import java.util.Arrays;
import java.util.Comparator;

public class StructureTreeModel<S extends AbstractTreeStructure> extends DefaultTreeModel {
  private final S structure;
  private Comparator<? super NodeDescriptor<?>> comparator;

  public StructureTreeModel(S structure, Disposable parent) {
    super(new DefaultMutableTreeNode());
    this.structure = structure;
    rebuild();
  }

  public S getTreeStructure() { return structure; }

  public void setComparator(Comparator<? super NodeDescriptor<?>> comparator) {
    this.comparator = comparator;
    rebuild();
  }

  private void rebuild() { setRoot(build(structure.getRootElement())); }

  private DefaultMutableTreeNode build(Object element) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(element);
    Object[] children = structure.getChildElements(element);
    if (comparator != null) {
      Arrays.sort(children, (a, b) -> a instanceof NodeDescriptor<?> x && b instanceof NodeDescriptor<?> y ? comparator.compare(x, y) : 0);
    }
    for (Object child : children) node.add(build(child));
    return node;
  }
}
