package com.intellij.ide.g;

/**
 * A holder a licensing source reads its delegate from.
 */
public interface J {
}
