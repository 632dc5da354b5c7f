package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its code hint, field and button; what it does is not in the sources, it keeps nothing. */
final class ButtonStateListener {
    private final javax.swing.text.JTextComponent field;

    ButtonStateListener(LoginPanel panel, javax.swing.JEditorPane hint, javax.swing.text.JTextComponent field, javax.swing.JButton button) {
        this.field = field;
    }
}
