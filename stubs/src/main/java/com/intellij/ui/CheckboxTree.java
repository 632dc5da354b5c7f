// Stand-in for the absent IDE host: a tree of check box nodes; checking a node checks the nodes beneath it.
package com.intellij.ui;

import com.intellij.ui.treeStructure.Tree;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import java.awt.BorderLayout;
import java.awt.Component;

public class CheckboxTree extends Tree {
  public CheckboxTree(CheckboxTreeCellRenderer renderer, CheckedTreeNode root) {
    super(new DefaultTreeModel(root));
    setCellRenderer(renderer);
    installSpeedSearch();
  }

  protected void installSpeedSearch() {}

  /** Sets [node]'s check box and those of the nodes beneath it. */
  public void setNodeState(CheckedTreeNode node, boolean checked) {
    node.setChecked(checked);
    for (int i = 0; i < node.getChildCount(); i++) {
      if (node.getChildAt(i) instanceof CheckedTreeNode child) setNodeState(child, checked);
    }
  }

  public static class CheckboxTreeCellRenderer extends JPanel implements TreeCellRenderer {
    private final JCheckBox checkbox = new JCheckBox();
    private final ColoredTreeCellRenderer textRenderer = new ColoredTreeCellRenderer() {
      @Override
      public void customizeCellRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {}
    };

    public CheckboxTreeCellRenderer() {
      super(new BorderLayout());
      add(checkbox, BorderLayout.WEST);
      add(textRenderer, BorderLayout.CENTER);
    }

    public ColoredTreeCellRenderer getTextRenderer() { return textRenderer; }

    public JCheckBox getCheckbox() { return checkbox; }

    public void customizeRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {}

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      textRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      if (value instanceof CheckedTreeNode node) checkbox.setSelected(node.isChecked());
      customizeRenderer(tree, value, selected, expanded, leaf, row, hasFocus);
      return this;
    }
  }
}
