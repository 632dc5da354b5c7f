package com.intellij.ide.reflective.flags;

/** The provider kind the startup checks resolve for a connection state. */
public interface Locator {
}
