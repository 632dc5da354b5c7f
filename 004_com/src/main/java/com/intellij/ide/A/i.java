package com.intellij.ide.A;

/** A licence connection the dialog model reads its licence state from (through member ids). */
public interface i {
}
