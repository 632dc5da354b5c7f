// Stand-in for the host's API: shows a group's actions as a popup menu on right click.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

public final class PopupHandler {
  public static MouseAdapter installPopupMenu(JComponent component, ActionGroup group, String place) {
    MouseAdapter adapter = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
          ActionManager.getInstance().createActionPopupMenu(place, group).getComponent().show(component, e.getX(), e.getY());
        }
      }
    };
    component.addMouseListener(adapter);
    return adapter;
  }
}
