package com.intellij.ide.g;

/** The licensing state a licence check reports to (whether a licence is active). */
public class o {
}
