package com.intellij.ide.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/** An icon label that runs its toggle when clicked (the expander of the subscription panel's details). */
class ExpandableLabel extends JLabel {
  ExpandableLabel(String text, Icon icon, Runnable toggle) {
    super(text, icon, LEADING);
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        toggle.run();
      }
    });
  }
}
