package com.intellij.ide.g.V.g;

/** A product handler whose licence entry the user may edit. */
public interface n extends Ak {
}
