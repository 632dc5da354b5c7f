package com.g.plugin.task;

import java.awt.event.KeyAdapter;
import javax.swing.text.JTextComponent;

/** The key listener of the login panel's code field; what it does is not in the sources, it holds its references only. */
final class EnterKeyListener extends KeyAdapter {
    private final LoginPanel panel;
    private final JTextComponent field;

    EnterKeyListener(LoginPanel panel, JTextComponent field) {
        this.panel = panel;
        this.field = field;
    }
}
