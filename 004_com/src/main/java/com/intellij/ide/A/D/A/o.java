package com.intellij.ide.A.D.A;

/** A value of the licence dialog model that is merged from the previous and the current one. */
public class o {
}
