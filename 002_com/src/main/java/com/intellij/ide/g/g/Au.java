package com.intellij.ide.g.g;

/** The state a licensing source reaches for a product after a task ran. */
public class Au {
}
