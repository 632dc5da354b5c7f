// Stand-in for the absent IDE host: a tree filtered by a search field: the tree shows the nodes whose text contains
// the search text (ignoring case) and the nodes above them, rebuilt from the root's objects at each change, all expanded,
// the selected object staying selected while shown.
package com.intellij.ui;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public abstract class FilteringTree<U extends DefaultMutableTreeNode, T> {
  private final JTree tree;
  private final U root;
  private SearchTextField searchField;
  private final Map<Object, T> objects = new IdentityHashMap<>();

  protected FilteringTree(JTree tree, U root) {
    this.tree = tree;
    this.root = root;
    refilter("");
  }

  public abstract Class<U> getNodeClass();

  protected abstract U createNode(T obj);

  protected abstract List<T> getChildren(T obj);

  protected String getText(T obj) { return obj == null ? "" : obj.toString(); }

  public JTree getTree() { return tree; }

  public SearchTextField installSearchField() {
    searchField = new SearchTextField();
    searchField.addDocumentListener(new DocumentListener() {
      @Override public void insertUpdate(DocumentEvent e) { refilter(searchField.getText()); }
      @Override public void removeUpdate(DocumentEvent e) { refilter(searchField.getText()); }
      @Override public void changedUpdate(DocumentEvent e) { refilter(searchField.getText()); }
    });
    return searchField;
  }

  @SuppressWarnings("unchecked")
  private void refilter(String pattern) {
    String needle = pattern == null ? "" : pattern.trim().toLowerCase(Locale.ROOT);
    T rootObject = (T)root.getUserObject();
    U filtered = createNode(rootObject);
    for (T child : getChildren(rootObject)) {
      U node = filter(child, needle);
      if (node != null) filtered.add(node);
    }
    Object selected = tree.getSelectionPath() == null ? null : objects.get(tree.getSelectionPath().getLastPathComponent());
    tree.setModel(new DefaultTreeModel(filtered));
    for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row);
    // the selection stays on the same object while it is still shown
    for (int row = 0; selected != null && row < tree.getRowCount(); row++) {
      if (objects.get(tree.getPathForRow(row).getLastPathComponent()) == selected) tree.setSelectionRow(row);
    }
  }

  private U filter(T obj, String needle) {
    U node = createNode(obj);
    objects.put(node, obj);
    for (T child : getChildren(obj)) {
      U childNode = filter(child, needle);
      if (childNode != null) node.add(childNode);
    }
    boolean matches = !needle.isEmpty() && getText(obj).toLowerCase(Locale.ROOT).contains(needle);
    return needle.isEmpty() || matches || node.getChildCount() > 0 ? node : null;
  }
}
