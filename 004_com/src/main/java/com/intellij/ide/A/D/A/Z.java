package com.intellij.ide.A.D.A;

/** The model of a licence panel: its actions, entry and flag (read through member ids). */
public class Z {
}
