// Stand-in for the host's API: a tree model answering from another one (in the host off the event thread; here at once).
package com.intellij.ui.tree;

import com.intellij.openapi.Disposable;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AsyncTreeModel implements TreeModel {
  private final TreeModel model;

  public AsyncTreeModel(TreeModel model, Disposable parent) { this.model = model; }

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
