// Stand-in for the absent IDE host: a separator between menu items, optionally titled.
package com.intellij.openapi.actionSystem;

public final class Separator extends AnAction {
  public Separator() { }

  public Separator(String text) { super(text); }

  @Override
  public void actionPerformed(AnActionEvent e) { }
}
