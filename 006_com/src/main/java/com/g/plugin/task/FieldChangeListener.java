package com.g.plugin.task;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** The listener of changes to the login panel's code field; what it does is not in the sources, it holds its references only. */
final class FieldChangeListener implements DocumentListener {
    private final LoginPanel panel;
    private final JTextComponent field;

    FieldChangeListener(LoginPanel panel, JTextComponent field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
    }
}
