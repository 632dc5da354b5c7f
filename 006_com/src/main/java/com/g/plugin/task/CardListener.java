package com.g.plugin.task;

/** What the login panel of a manual login registers with its account (by key) to switch its cards; what it does is not in the sources, it keeps nothing. */
final class CardListener {
    CardListener(LoginPanel panel) {
    }
}
