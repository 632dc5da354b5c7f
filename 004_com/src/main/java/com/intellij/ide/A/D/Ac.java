package com.intellij.ide.A.D;

/** The first state of a licence dialog model. */
public class Ac {
}
