// Stand-in for the host's API: a toolbar button of an action.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Presentation;

import javax.swing.JComponent;
import java.awt.Dimension;

public class ActionButton extends JComponent {
  private final AnAction action;
  private final Presentation presentation;
  private final String place;

  public ActionButton(AnAction action, Presentation presentation, String place, Dimension minimumSize) {
    this.action = action;
    this.presentation = presentation;
    this.place = place;
    setMinimumSize(minimumSize);
  }

  /** Client property of a presentation: show no drop-down arrow on the button. */
  public static final com.intellij.openapi.util.Key<Boolean> HIDE_DROPDOWN_ICON = com.intellij.openapi.util.Key.create("HIDE_DROPDOWN_ICON");

  public AnAction getAction() { return action; }

  /** Here (no screen): showing while it and its parents are visible. */
  @Override
  public boolean isShowing() {
    for (java.awt.Component c = this; c != null; c = c.getParent()) {
      if (!c.isVisible()) return false;
    }
    return true;
  }

  public Presentation getPresentation() { return presentation; }

  public String getPlace() { return place; }
}
