package com.intellij.ide.licensing;

/** The product model a licence check runs for. */
public interface ModelContext {
}
