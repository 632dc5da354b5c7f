package com.intellij.ide.g.V.g;

/** A product handler a licensing model keeps per product (one per product in its map). */
public interface Ak {
}
