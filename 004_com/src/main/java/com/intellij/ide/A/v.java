package com.intellij.ide.A;

/** A licence list entry the licence dialog shows and selects (read through member ids). */
public class v {
}
