package com.intellij.ide.A.c;

/** A licence the check can ask whether it still holds (through member ids). */
public class y extends com.intellij.A.c.m {
}
