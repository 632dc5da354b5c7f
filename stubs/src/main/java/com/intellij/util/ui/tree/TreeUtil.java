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

  private static void collect(TreeModel model, TreePath path, List<TreePath> paths) {
    paths.add(path);
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) collect(model, path.pathByAddingChild(model.getChild(node, i)), paths);
  }
}
