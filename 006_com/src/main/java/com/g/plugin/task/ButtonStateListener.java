package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its code hint, field and button; what it does is not in the sources, it holds its references only. */
final class ButtonStateListener {
    private final LoginPanel panel;
    private final javax.swing.JEditorPane hint;
    private final javax.swing.text.JTextComponent field;
    private final javax.swing.JButton button;

    ButtonStateListener(LoginPanel panel, javax.swing.JEditorPane hint, javax.swing.text.JTextComponent field, javax.swing.JButton button) {
        this.panel = panel;
        this.hint = hint;
        this.field = field;
        this.button = button;
    }
}
