package com.intellij.ide.g.A;

/** A value of the host settings a licensing model compares against its known constants. */
public class f {
}
