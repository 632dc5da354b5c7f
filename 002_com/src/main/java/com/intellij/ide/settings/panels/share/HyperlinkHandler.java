package com.intellij.ide.settings.panels.share;

/** Follows the link beside the share options panel's arrow. */
final class HyperlinkHandler implements javax.swing.event.HyperlinkListener {
  private final ShareOptionsPanel owner;

  HyperlinkHandler(ShareOptionsPanel owner) {
    this.owner = owner;
  }

  /** An activated link shows or hides the details, as the arrow beside it does. */
  @Override
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent event) {
    if (event.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {
      owner.onArrowClicked();
    }
  }
}
