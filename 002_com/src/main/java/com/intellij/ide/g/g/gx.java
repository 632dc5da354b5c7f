package com.intellij.ide.g.g;

/** The flow exception of the licence check steps (thrown and caught within a step). */
public class gx extends RuntimeException {
}
