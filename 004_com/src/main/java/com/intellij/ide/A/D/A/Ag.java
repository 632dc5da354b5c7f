package com.intellij.ide.A.D.A;

/** A value of the licence dialog model that is read and watched (through member ids). */
public class Ag<T> {
}
