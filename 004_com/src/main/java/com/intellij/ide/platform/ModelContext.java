package com.intellij.ide.platform;

/** The model a remote session handler reads. */
public interface ModelContext {
}
