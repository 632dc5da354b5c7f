// Stand-in for the absent IDE host: tree helpers: every path of a tree's model, depth first.
package com.intellij.util.ui.tree;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class TreeUtil {
  private TreeUtil() {}

  public static List<TreePath> treePathTraverser(JTree tree) {
    List<TreePath> paths = new ArrayList<>();
    TreeModel model = tree.getModel();
    if (model.getRoot() != null) collect(model, new TreePath(model.getRoot()), paths);
    return paths;
  }

  /** Removes the selected nodes from a tree whose model is a DefaultTreeModel. */
  public static void removeSelected(JTree tree) {
    TreePath[] paths = tree.getSelectionPaths();
    if (paths == null) return;
    javax.swing.tree.DefaultTreeModel model = (javax.swing.tree.DefaultTreeModel)tree.getModel();
    for (TreePath path : paths) {
      Object node = path.getLastPathComponent();
      if (node instanceof javax.swing.tree.MutableTreeNode && ((javax.swing.tree.MutableTreeNode)node).getParent() != null) {
        model.removeNodeFromParent((javax.swing.tree.MutableTreeNode)node);
      }
    }
  }

  /** The node and all nodes under it, depth first. */
  public static List<javax.swing.tree.TreeNode> treeNodeTraverser(javax.swing.tree.TreeNode root) {
    List<javax.swing.tree.TreeNode> nodes = new ArrayList<>();
    java.util.ArrayDeque<javax.swing.tree.TreeNode> stack = new java.util.ArrayDeque<>();
    stack.push(root);
    while (!stack.isEmpty()) {
      javax.swing.tree.TreeNode node = stack.pop();
      nodes.add(node);
      for (int i = node.getChildCount() - 1; i >= 0; i--) stack.push(node.getChildAt(i));
    }
    return nodes;
  }

  private static void collect(TreeModel model, TreePath path, List<TreePath> paths) {
    paths.add(path);
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) collect(model, path.pathByAddingChild(model.getChild(node, i)), paths);
  }

  /** Installs the tree's keyboard actions (the Swing ones are already there). */
  public static void installActions(JTree tree) {}

  /** Makes the path the visitor stops at visible (its parents expanded); the path, or null when none. */
  public static org.jetbrains.concurrency.Promise<TreePath> promiseMakeVisible(JTree tree, com.intellij.ui.tree.TreeVisitor visitor) {
    TreePath path = new com.intellij.ui.tree.AsyncTreeModel(tree.getModel(), null).accept(visitor, true).getNow();
    if (path != null && path.getParentPath() != null) tree.expandPath(path.getParentPath());
    return org.jetbrains.concurrency.Promise.resolved(path);
  }

  public static void selectPath(JTree tree, TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
