package com.intellij.ide.A.R;

/** The data of one logged licence event, built field by field (through member ids). */
public class M {
}
