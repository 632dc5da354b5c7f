package com.intellij.ide.g.g;

/** The licence server a licensing source asks. */
public class Ad extends AY {
}
