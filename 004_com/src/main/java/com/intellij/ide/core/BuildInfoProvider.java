package com.intellij.ide.core;

/** Tells a task about the running build (callers only pass it through). */
public interface BuildInfoProvider {
}
