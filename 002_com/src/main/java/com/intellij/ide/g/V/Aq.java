package com.intellij.ide.g.V;

/** A licensing option a product handler is configured with. */
public class Aq {
}
