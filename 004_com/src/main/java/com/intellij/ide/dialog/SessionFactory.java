package com.intellij.ide.dialog;

/** Creates the launcher of a remote session (called reflectively). */
public interface SessionFactory {
}
