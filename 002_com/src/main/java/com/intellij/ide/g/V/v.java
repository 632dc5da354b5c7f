package com.intellij.ide.g.V;

/** The handler a licensing source reports its results to. */
public interface v {
}
