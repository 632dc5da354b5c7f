package com.intellij.ide.session;

/** The client session model the startup checks look up and compare. */
public interface ModelContext {
}
