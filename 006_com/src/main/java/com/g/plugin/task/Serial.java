package com.g.plugin.task;

/** What the login panel registers with its account a second time (by key); what it does is not in the sources, it keeps nothing. */
final class Serial {
    Serial(LoginPanel panel) {
    }
}
