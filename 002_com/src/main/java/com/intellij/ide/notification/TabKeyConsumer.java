/*
 * Key listener that swallows every key press while NotificationHelper.getState() is nonzero, and
 * otherwise only Tab.
 */
package com.intellij.ide.notification;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TabKeyConsumer extends KeyAdapter {
  final PanelHolder panelHolder;

  TabKeyConsumer(PanelHolder panelHolder) {
    this.panelHolder = panelHolder;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // Key code 9 is KeyEvent.VK_TAB.
    if (NotificationHelper.getState() != 0 || e.getKeyCode() == 9) {
      e.consume();
    }

  }
}
