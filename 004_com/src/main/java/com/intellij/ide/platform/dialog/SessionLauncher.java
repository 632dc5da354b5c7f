package com.intellij.ide.platform.dialog;

/** Launches the remote session (called reflectively). */
public interface SessionLauncher {
}
