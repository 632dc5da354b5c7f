package com.intellij.ide.A.D;

/** An action of the licence dialog (its runnable is set through member ids). */
public class e {
}
