package com.intellij.ide.dialog;

/** The state a dialog is shown for (connection, client, title). */
public interface Context {
}
