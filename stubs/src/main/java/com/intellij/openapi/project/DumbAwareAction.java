// Stand-in for the absent IDE host: an action that may run while indexes are being built.
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnAction;
import javax.swing.Icon;

public abstract class DumbAwareAction extends AnAction implements DumbAware {
  protected DumbAwareAction() {}

  protected DumbAwareAction(String text) { super(text); }

  protected DumbAwareAction(java.util.function.Supplier<String> text) { super(text.get()); }

  protected DumbAwareAction(java.util.function.Supplier<String> text, Icon icon) { super(text, icon); }

  protected DumbAwareAction(String text, String description, Icon icon) { super(text, description, icon); }
}
