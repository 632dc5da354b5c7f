package com.intellij.ide.g.V.g;

/** A value a licensing model derives for a product (wrapped, read on demand). */
public class AP<T> {
}
