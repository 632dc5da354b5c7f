package com.intellij.ide.core.dialog;

/** Told what the user chose in a remote client's startup prompt. */
public interface ActionCallback {
}
