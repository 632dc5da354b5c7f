package com.intellij.ide.dialog;

/** The editing state of a licence server settings panel (its members are used reflectively). */
public final class Base {
}
