package com.intellij.ide.dialog;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** The "details" link of the subscription panel: an activated link shows or hides the details pane. */
final class SubscriptionLinkListener implements HyperlinkListener {
  private final JComponent panel;
  private final AtomicBoolean expanded;
  private final JEditorPane detailsPane;

  SubscriptionLinkListener(JComponent panel, AtomicBoolean expanded, JEditorPane detailsPane) {
    this.panel = panel;
    this.expanded = expanded;
    this.detailsPane = detailsPane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
      return;
    }
    boolean visible = !expanded.get();
    expanded.set(visible);
    detailsPane.setVisible(visible);
    panel.revalidate();
    panel.repaint();
  }
}
