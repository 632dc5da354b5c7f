package com.g.plugin.task;

import javax.swing.JButton;

/** A login provider's icon button in the login panel. */
final class IconButton extends JButton {
    IconButton(LoginPanel panel) {
    }
}
