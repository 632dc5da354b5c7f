package com.g.plugin.task;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** The listener of changes to the login panel's code field; what it does is not in the sources, it keeps nothing. */
final class FieldChangeListener implements DocumentListener {
    FieldChangeListener(LoginPanel panel, JTextComponent field) {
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
