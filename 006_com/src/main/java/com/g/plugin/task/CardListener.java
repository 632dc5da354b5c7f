package com.g.plugin.task;

/** What the login panel of a manual login registers with its account (by key) to switch its cards; what it does is not in the sources, it holds its reference only. */
final class CardListener {
    private final LoginPanel panel;

    CardListener(LoginPanel panel) {
        this.panel = panel;
    }
}
