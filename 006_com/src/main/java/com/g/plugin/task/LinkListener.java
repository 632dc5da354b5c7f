package com.g.plugin.task;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** The listener of the links in the login panel's code hint; what it does is not in the sources, it keeps nothing. */
final class LinkListener implements HyperlinkListener {
    LinkListener(LoginPanel panel, JEditorPane hint) {
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
    }
}
