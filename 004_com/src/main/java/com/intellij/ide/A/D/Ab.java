package com.intellij.ide.A.D;

/** The kind of a licence dialog's task (its values are read through member ids). */
public class Ab {
}
