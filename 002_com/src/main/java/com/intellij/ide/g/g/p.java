package com.intellij.ide.g.g;

/** An entry of a licensing source: a product bound to its licence part, or a pending one. */
public class p {
}
