package com.g.plugin.task;

import java.awt.event.KeyAdapter;
import javax.swing.text.JTextComponent;

/** The key listener of the login panel's code field; what it does is not in the sources, it keeps nothing. */
final class EnterKeyListener extends KeyAdapter {
    EnterKeyListener(LoginPanel panel, JTextComponent field) {
    }
}
