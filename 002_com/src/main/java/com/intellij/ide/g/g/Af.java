package com.intellij.ide.g.g;

/** A licence a licence server hands out. */
public class Af extends com.intellij.A.V.V {
}
