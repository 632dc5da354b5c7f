package com.intellij.ide.dialog;

/** Where a remote client's startup prompt runs its actions. */
public interface ActionContext {
}
