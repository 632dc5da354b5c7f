// Stand-in for the host's API: an action with a selected state that performing it flips.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;
import java.util.function.Supplier;

public abstract class ToggleAction extends AnAction {
  public ToggleAction() {}

  public ToggleAction(String text) { super(text); }

  public ToggleAction(Supplier<String> text) { super(text.get()); }

  public ToggleAction(Supplier<String> text, Icon icon) {
    super(text.get());
    getTemplatePresentation().setIcon(icon);
  }

  public abstract boolean isSelected(AnActionEvent e);

  public abstract void setSelected(AnActionEvent e, boolean state);

  public boolean isDumbAware() { return false; }

  @Override
  public void actionPerformed(AnActionEvent e) { setSelected(e, !isSelected(e)); }
}
