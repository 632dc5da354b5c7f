package com.A.format.messages;

import javax.swing.JLabel;

/** A label that acts like a link: focus repaints it, Enter runs its action. */
public class ActionLabel extends JLabel {
  private Runnable action;

  public ActionLabel(String text) {
    super(text);
    setFocusable(true);
    addFocusListener(new RepaintOnFocusListener(this));
    addKeyListener(new EnterKeyListener(this));
  }

  public void setAction(Runnable action) { this.action = action; }

  /** Runs the label's action; the key parts are those the key listeners pass along. */
  void handleKey(char keyHigh, int keyMid, int keyLow) {
    if (action != null) action.run();
  }
}
