package com.intellij.ide.g.V.g;

/** The receiver a product handler shows its licence state in. */
public interface r {
}
