package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its code-sending row; what it does is not in the sources, it keeps nothing. */
final class SimpleNotice {
    SimpleNotice(LoginPanel panel, javax.swing.JComponent box) {
    }
}
