package com.intellij.ide.g.V.g;

/** A document session a licence handler is told of. */
public class Ay {
}
