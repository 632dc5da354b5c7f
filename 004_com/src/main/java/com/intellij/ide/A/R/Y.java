package com.intellij.ide.A.R;

/** Told when the licence dialog model changes. */
public interface Y {
}
