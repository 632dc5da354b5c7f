package com.g.plugin.task;

/** What the login panel registers with its account (by key) to be told of the account's state; what it does is not in the sources, it keeps nothing. */
final class StateListener {
    StateListener(LoginPanel panel) {
    }
}
