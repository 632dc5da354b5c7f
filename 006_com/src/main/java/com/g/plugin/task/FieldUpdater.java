package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its code field; what it does is not in the sources, it holds its references only. */
final class FieldUpdater {
    private final LoginPanel panel;
    private final javax.swing.text.JTextComponent field;

    FieldUpdater(LoginPanel panel, javax.swing.text.JTextComponent field) {
        this.panel = panel;
        this.field = field;
    }
}
