package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its code-sending row; what it does is not in the sources, it holds its references only. */
final class SimpleNotice {
    private final LoginPanel panel;
    private final javax.swing.JComponent box;

    SimpleNotice(LoginPanel panel, javax.swing.JComponent box) {
        this.panel = panel;
        this.box = box;
    }
}
