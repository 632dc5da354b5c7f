package com.g.plugin.task;

/** What the login panel registers with its account (by key) for its back link; what it does is not in the sources, it holds its references only. */
final class FrameTrace {
    private final LoginPanel panel;
    private final com.intellij.ui.components.ActionLink link;

    FrameTrace(LoginPanel panel, com.intellij.ui.components.ActionLink link) {
        this.panel = panel;
        this.link = link;
    }
}
