package com.intellij.ide.licensing;

/** Told when a licence check starts and how it ends. */
public interface ActionCallback {
}
