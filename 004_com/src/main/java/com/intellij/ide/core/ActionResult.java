package com.intellij.ide.core;

/** The result an action of the part's tasks hands on to the next step (callers only pass it through). */
public interface ActionResult {
}
