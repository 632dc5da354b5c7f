package com.intellij.ide.cache;

/** Owns the part's tasks (callers only pass it through). */
public interface TaskOwner {
}
