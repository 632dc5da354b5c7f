package com.g.plugin.task;

/** What the login panel registers with its account a second time (by key); what it does is not in the sources, it holds its reference only. */
final class Serial {
    private final LoginPanel panel;

    Serial(LoginPanel panel) {
        this.panel = panel;
    }
}
