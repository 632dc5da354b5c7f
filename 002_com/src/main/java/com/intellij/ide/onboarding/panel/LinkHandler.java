package com.intellij.ide.onboarding.panel;

/** Follows the links of the consent panel text. */
final class LinkHandler implements javax.swing.event.HyperlinkListener {
  private final ConsentPanel panel;
  private final javax.swing.JEditorPane pane;

  LinkHandler(ConsentPanel panel, javax.swing.JEditorPane pane) {
    this.panel = panel;
    this.pane = pane;
  }

  /** Opens an activated link in the browser. */
  @Override
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent event) {
    if (event.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {
      com.intellij.ide.BrowserUtil.browse(event.getURL() != null ? event.getURL().toExternalForm() : event.getDescription());
    }
  }
}
