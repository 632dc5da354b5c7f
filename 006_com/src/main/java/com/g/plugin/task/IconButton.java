package com.g.plugin.task;

import javax.swing.JButton;

/** A login provider's icon button in the login panel. */
final class IconButton extends JButton {
    private final LoginPanel panel;

    IconButton(LoginPanel panel) {
        this.panel = panel;
    }
}
