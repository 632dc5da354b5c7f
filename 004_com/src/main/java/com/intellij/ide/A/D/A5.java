package com.intellij.ide.A.D;

/** The controller of a licence dialog: it acts on what its panels choose (through member ids). */
public interface A5 {
}
