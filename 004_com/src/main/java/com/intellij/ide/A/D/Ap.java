package com.intellij.ide.A.D;

/** How a licence dialog is scheduled (its values are read through member ids). */
public class Ap {
}
