package com.intellij.ide.A.c;

/** A state a licence check reaches (its values are read through member ids). */
public class cg {
}
