package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its back link; what it does is not in the sources, it keeps nothing. */
final class FrameTrace {
    FrameTrace(LoginPanel panel, com.intellij.ui.components.ActionLink link) {
    }
}
