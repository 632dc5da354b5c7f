package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its code field; what it does is not in the sources, it keeps nothing. */
final class FieldUpdater {
    FieldUpdater(LoginPanel panel, javax.swing.text.JTextComponent field) {
    }
}
