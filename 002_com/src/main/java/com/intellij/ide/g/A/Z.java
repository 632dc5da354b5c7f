package com.intellij.ide.g.A;

/** The host settings a licensing model is shown in. */
public class Z {
}
