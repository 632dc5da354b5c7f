package com.intellij.ide.g.g;

/** The binding of a product to the licence part a source found for it. */
public class b extends p {
}
