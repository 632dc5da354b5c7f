package com.g.plugin.task;

import com.intellij.ui.components.JBBox;

/** The row of login-provider buttons of the login panel. */
final class AccountBox extends JBBox {
    AccountBox(int axis) {
        super(axis);
        setOpaque(false);
    }
}
