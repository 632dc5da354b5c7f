package com.intellij.ide.A.D;

/** The source a licence settings presenter reads from (through member ids). */
public class A6 {
}
