package com.intellij.ide.g.V.g;

/** A special owner of a licensing model (one that is not a plain product). */
public class B {
}
