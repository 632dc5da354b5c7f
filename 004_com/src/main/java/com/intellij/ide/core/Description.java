package com.intellij.ide.core;

/** The detailed description a remote client's startup prompt shows. */
public class Description {
}
