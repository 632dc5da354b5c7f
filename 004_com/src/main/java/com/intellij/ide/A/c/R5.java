package com.intellij.ide.A.c;

/** A notification record parsed from the licence server's notification XML; its members are read through member ids. */
public abstract class R5 {
}
