package com.intellij.ide.g.g;

/** A task that binds a product to its licence part. */
public class g4 extends com.intellij.ide.g.Z {
}
