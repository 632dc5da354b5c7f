package com.intellij.ide.core;

/** The product model a dialog's panel is shown for (compared with the dialog context's current one). */
public interface ModelContext {
}
