package com.intellij.ide.g;

/**
 * A guard of the licensing code (named as its callers name it); the connection session only keeps an array of them
 * as its state, nothing here calls a member of it.
 */
public class q {
}
