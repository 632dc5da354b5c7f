package com.intellij.ide.g;

/** The context a licensing source runs in. */
public class v {
}
