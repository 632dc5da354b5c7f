package com.intellij.ide.A.D.A;

/** The licence dialog session: its items, selection and details (read through member ids). */
public class k {
}
