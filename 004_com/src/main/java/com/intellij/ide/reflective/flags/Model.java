package com.intellij.ide.reflective.flags;

/** The model kind a proxy picks for its banner mode. */
public interface Model {
}
