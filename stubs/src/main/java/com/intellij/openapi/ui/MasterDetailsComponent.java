// Stand-in for the absent IDE host: a settings page with a tree of named items on the left and the selected item's page on the right.
package com.intellij.openapi.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.Tree;
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class MasterDetailsComponent implements Configurable {
  protected final MyNode myRoot = new MyNode(null);
  protected final Tree myTree = new Tree(new DefaultTreeModel(myRoot));
  protected final Runnable TREE_UPDATER = () -> {
    TreePath[] selection = myTree.getSelectionPaths();
    ((DefaultTreeModel)myTree.getModel()).nodeStructureChanged(myRoot);
    myTree.setSelectionPaths(selection);
  };
  private final JPanel myDetails = new JPanel(new BorderLayout());
  private boolean myHasDeletedItems;
  private List<AnAction> myActions = List.of();

  protected void initTree() {
    myTree.setRootVisible(false);
    myTree.addTreeSelectionListener(e -> showSelected());
  }

  public Tree getTree() { return myTree; }

  public List<AnAction> getActions() { return myActions; }

  @Override
  public JComponent createComponent() {
    myActions = createActions(false);
    JPanel treePanel = new JPanel(new BorderLayout());
    treePanel.add(myTree, BorderLayout.CENTER);
    JPanel toolbar = new JPanel();
    for (AnAction action : myActions) {
      JButton button = new JButton(action.getTemplatePresentation().getText());
      button.addActionListener(e -> {
        AnActionEvent event = AnActionEvent.createEvent(action, DataContext.EMPTY_CONTEXT);
        action.update(event);
        if (event.getPresentation().isEnabled()) action.actionPerformed(event);
      });
      toolbar.add(button);
    }
    treePanel.add(toolbar, BorderLayout.NORTH);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, myDetails);
    JPanel result = new JPanel(new BorderLayout());
    result.add(split, BorderLayout.CENTER);
    return result;
  }

  protected List<AnAction> createActions(boolean fromPopup) { return new ArrayList<>(); }

  private void showSelected() {
    myDetails.removeAll();
    MyNode node = getSelectedNode();
    if (node != null && node.getConfigurable() != null) myDetails.add(node.getConfigurable().createComponent(), BorderLayout.CENTER);
    myDetails.revalidate();
  }

  protected MyNode getSelectedNode() {
    TreePath path = myTree.getSelectionPath();
    return path == null ? null : (MyNode)path.getLastPathComponent();
  }

  protected void selectNodeInTree(MyNode node) {
    TreePath path = new TreePath(node.getPath());
    myTree.setSelectionPath(path);
  }

  protected Comparator<MyNode> getNodeComparator() { return null; }

  protected void addNode(MyNode nodeToAdd, MyNode parent) {
    parent.add(nodeToAdd);
    sortDescendants(parent);
  }

  protected void sortDescendants(MyNode root) {
    Comparator<MyNode> comparator = getNodeComparator();
    if (comparator != null) {
      List<MyNode> children = new ArrayList<>();
      for (int i = 0; i < root.getChildCount(); i++) children.add((MyNode)root.getChildAt(i));
      children.sort(comparator);
      root.removeAllChildren();
      children.forEach(root::add);
    }
    TREE_UPDATER.run();
  }

  protected void removeNodes(List<? extends MyNode> nodes) {
    for (MyNode node : nodes) {
      node.removeFromParent();
      myHasDeletedItems |= wasObjectStored(node.getConfigurable().getEditableObject());
    }
    TREE_UPDATER.run();
  }

  protected void clearChildren() {
    myRoot.removeAllChildren();
    TREE_UPDATER.run();
  }

  protected boolean wasObjectStored(Object editableObject) { return false; }

  protected void onItemDeleted(Object item) {}

  @Override
  public boolean isModified() {
    if (myHasDeletedItems) return true;
    for (MyNode node : nodes()) if (node.getConfigurable().isModified()) return true;
    return false;
  }

  @Override
  public void apply() throws ConfigurationException {
    for (MyNode node : nodes()) if (node.getConfigurable().isModified()) node.getConfigurable().apply();
    myHasDeletedItems = false;
  }

  @Override
  public void reset() {
    for (MyNode node : nodes()) node.getConfigurable().reset();
    myHasDeletedItems = false;
    TREE_UPDATER.run();
  }

  @Override
  public void disposeUIResources() {
    for (MyNode node : nodes()) node.getConfigurable().disposeUIResources();
  }

  private List<MyNode> nodes() {
    List<MyNode> result = new ArrayList<>();
    for (int i = 0; i < myRoot.getChildCount(); i++) result.add((MyNode)myRoot.getChildAt(i));
    return result;
  }

  /** Deletes the selected item. */
  public class MyDeleteAction extends AnAction {
    public MyDeleteAction() { super("Delete", null, AllIcons.General.Remove); }

    @Override
    public void update(AnActionEvent e) { e.getPresentation().setEnabled(getSelectedNode() != null); }

    @Override
    public void actionPerformed(AnActionEvent e) {
      MyNode node = getSelectedNode();
      if (node == null) return;
      removeNodes(Collections.singletonList(node));
      onItemDeleted(node.getConfigurable().getEditableObject());
    }
  }

  public static class MyNode extends DefaultMutableTreeNode {
    public MyNode(NamedConfigurable<?> configurable) { super(configurable); }

    public NamedConfigurable<?> getConfigurable() { return (NamedConfigurable<?>)getUserObject(); }

    public String getDisplayName() { return getConfigurable() == null ? "" : getConfigurable().getDisplayName(); }

    @Override
    public String toString() { return getDisplayName(); }
  }

  public static class MyColoredTreeCellRenderer extends DefaultTreeCellRenderer {
    protected SimpleTextAttributes getAdditionalAttributes(MyNode node) { return SimpleTextAttributes.REGULAR_ATTRIBUTES; }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      if (value instanceof MyNode node && node.getConfigurable() != null) {
        SimpleTextAttributes attributes = getAdditionalAttributes(node);
        if (attributes.getFgColor() != null) c.setForeground(attributes.getFgColor());
      }
      return c;
    }
  }
}
