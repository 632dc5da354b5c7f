package com.intellij.ide.g.D;

/** An event a licensing model is told of and keeps as its last event. */
public class A {
}
