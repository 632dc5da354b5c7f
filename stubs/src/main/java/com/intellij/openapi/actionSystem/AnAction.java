// Stand-in for the absent IDE host: a user action with text, description, icon and shortcuts.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class AnAction {
  private final Presentation templatePresentation = new Presentation();
  private ShortcutSet shortcutSet;

  public static final AnAction[] EMPTY_ARRAY = new AnAction[0];

  public AnAction() {}

  public AnAction(String text) { templatePresentation.setText(text); }

  public AnAction(String text, String description, Icon icon) { templatePresentation.setText(text); }

  public AnAction(java.util.function.Supplier<String> text, Icon icon) {
    templatePresentation.setText(text.get());
    templatePresentation.setIcon(icon);
  }

  public abstract void actionPerformed(AnActionEvent e);

  /** As registerCustomShortcutSet(shortcutSet, component); the parent disposable ends it with the component. */
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, JComponent component, com.intellij.openapi.Disposable parentDisposable) {
    registerCustomShortcutSet(shortcutSet, component);
  }

  public void update(AnActionEvent e) {}

  public ActionUpdateThread getActionUpdateThread() { return ActionUpdateThread.BGT; }

  public Presentation getTemplatePresentation() { return templatePresentation; }

  public String getTemplateText() { return templatePresentation.getText(); }

  /** Remembers the shortcut; the component keeps its actions (client property "actions") so key presses reach them. */
  @SuppressWarnings("unchecked")
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, JComponent component) {
    this.shortcutSet = shortcutSet;
    if (component == null) return;
    java.util.List<AnAction> actions = (java.util.List<AnAction>)component.getClientProperty("actions");
    if (actions == null) component.putClientProperty("actions", actions = new java.util.ArrayList<>());
    actions.add(this);
  }

  /** The action registered on the component for the shortcut text, if any. */
  @SuppressWarnings("unchecked")
  public static AnAction findByShortcut(JComponent component, String shortcut) {
    java.util.List<AnAction> actions = (java.util.List<AnAction>)component.getClientProperty("actions");
    if (actions == null) return null;
    for (AnAction action : actions) {
      if (action.shortcutSet != null && java.util.Arrays.asList(action.shortcutSet.getShortcutTexts()).contains(shortcut)) return action;
    }
    return null;
  }

  public ShortcutSet getShortcutSet() { return shortcutSet; }

  public void setShortcutSet(ShortcutSet shortcutSet) { this.shortcutSet = shortcutSet; }

  public static com.intellij.openapi.project.Project getEventProject(AnActionEvent e) { return e == null ? null : e.getProject(); }
}
