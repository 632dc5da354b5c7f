package com.intellij.ide.plugin;

/** The model of a plugin a help result describes. */
public interface ModelContext {
}
