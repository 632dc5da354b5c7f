package com.intellij.ide.g.V;

/** A view of a licensing model that listeners are told of. */
public class V {
}
