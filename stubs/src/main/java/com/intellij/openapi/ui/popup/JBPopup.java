// Stand-in for the absent IDE host: a popup holding a component; here it is never shown on screen.
package com.intellij.openapi.ui.popup;

import java.awt.Dimension;
import javax.swing.JComponent;

public class JBPopup {
  private final JComponent content;
  private final String title;
  private Dimension size;
  private boolean disposed;
  private static final java.util.List<JBPopup> SHOWN = new java.util.concurrent.CopyOnWriteArrayList<>();

  JBPopup(JComponent content, String title) {
    this.content = content;
    this.title = title;
    this.size = content.getPreferredSize();
  }

  public JComponent getContent() { return content; }

  public String getTitle() { return title; }

  public void setSize(Dimension size) { this.size = size; }

  public Dimension getSize() { return size; }

  /** Here: recorded as shown (getShownPopups), not put on screen. */
  public void showCenteredInCurrentWindow(com.intellij.openapi.project.Project project) { SHOWN.add(this); }

  public static java.util.List<JBPopup> getShownPopups() { return SHOWN; }

  Runnable okHandler;

  public void cancel() { disposed = true; }

  /** Closes the popup as accepted: its OK handler runs. */
  public void closeOk(java.awt.event.InputEvent e) {
    if (okHandler != null) okHandler.run();
    disposed = true;
  }

  /** Here: recorded as shown (getShownPopups), not put on screen. */
  public void showInBestPositionFor(com.intellij.openapi.actionSystem.DataContext dataContext) { SHOWN.add(this); }

  public void showInCenterOf(java.awt.Component component) { SHOWN.add(this); }

  public void show(com.intellij.ui.awt.RelativePoint point) { SHOWN.add(this); }

  public boolean isDisposed() { return disposed; }
  /** Shown centred on the focused window; here it is never shown on screen. */
  public void showInFocusCenter() { }
}
