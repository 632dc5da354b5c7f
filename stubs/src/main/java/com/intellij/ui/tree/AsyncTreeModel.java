// Stand-in for the host's API: a tree model answering from another one (in the host off the event thread; here at once).
package com.intellij.ui.tree;

import com.intellij.openapi.Disposable;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AsyncTreeModel implements TreeModel {
  private final TreeModel model;

  public AsyncTreeModel(TreeModel model, Disposable parent) { this.model = model; }

  public AsyncTreeModel(TreeModel model, boolean foreground, Disposable parent) { this.model = model; }

  /** Walks the tree depth-first with the visitor; the path it stops at (INTERRUPT), or null. */
  public org.jetbrains.concurrency.Promise<TreePath> accept(TreeVisitor visitor, boolean allowLoading) {
    Object root = model.getRoot();
    return org.jetbrains.concurrency.Promise.resolved(root == null ? null : visit(new TreePath(root), visitor));
  }

  private TreePath visit(TreePath path, TreeVisitor visitor) {
    TreeVisitor.Action action = visitor.visit(path);
    if (action == TreeVisitor.Action.INTERRUPT) return path;
    if (action == TreeVisitor.Action.SKIP_CHILDREN) return null;
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) {
      TreePath found = visit(path.pathByAddingChild(model.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }

  @Override
  public Object getRoot() { return model.getRoot(); }

  @Override
  public Object getChild(Object parent, int index) { return model.getChild(parent, index); }

  @Override
  public int getChildCount(Object parent) { return model.getChildCount(parent); }

  @Override
  public boolean isLeaf(Object node) { return model.isLeaf(node); }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) { model.valueForPathChanged(path, newValue); }

  @Override
  public int getIndexOfChild(Object parent, Object child) { return model.getIndexOfChild(parent, child); }

  @Override
  public void addTreeModelListener(TreeModelListener l) { model.addTreeModelListener(l); }

  @Override
  public void removeTreeModelListener(TreeModelListener l) { model.removeTreeModelListener(l); }
}
