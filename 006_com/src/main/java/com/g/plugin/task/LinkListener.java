package com.g.plugin.task;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** The listener of the links in the login panel's code hint; what it does is not in the sources, it holds its references only. */
final class LinkListener implements HyperlinkListener {
    private final LoginPanel panel;
    private final JEditorPane hint;

    LinkListener(LoginPanel panel, JEditorPane hint) {
        this.panel = panel;
        this.hint = hint;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
    }
}
