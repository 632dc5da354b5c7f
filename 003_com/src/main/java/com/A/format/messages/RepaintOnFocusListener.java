/*
 * Repaints the ActionLabel on both focus gain and focus loss, so anything it draws from its focus
 * state is refreshed.
 */
package com.A.format.messages;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class RepaintOnFocusListener implements FocusListener {
  final ActionLabel actionLabel;
  
  RepaintOnFocusListener(ActionLabel label) {
     this.actionLabel = label;
  }

  @Override
  public void focusGained(FocusEvent event) {
     this.actionLabel.repaint();
  }

  @Override
  public void focusLost(FocusEvent event) {
     this.actionLabel.repaint();
  }
}
