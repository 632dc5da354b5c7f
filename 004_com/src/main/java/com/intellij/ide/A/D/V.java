package com.intellij.ide.A.D;

/** The context the licence dialog runs in (read through member ids). */
public class V {
}
