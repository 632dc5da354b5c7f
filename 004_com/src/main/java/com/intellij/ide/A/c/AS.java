package com.intellij.ide.A.c;

/** An action of a parsed notification; it is turned into the notification's action through member ids. */
public abstract class AS {
}
