package com.intellij.ide.remote;

/** The model an experiment reads its options from. */
public interface ModelContext {
}
