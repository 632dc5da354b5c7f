package com.intellij.ide.g;

/** A task that finds the licence part for a product. */
public class Z {
}
