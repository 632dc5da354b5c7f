package com.intellij.ide.A;

/** The presenter of a licence panel (read through member ids). */
public class t {
}
