package com.intellij.ide.A.R;

/** The session the licence event logger records its events in (read through member ids). */
public class D {
}
