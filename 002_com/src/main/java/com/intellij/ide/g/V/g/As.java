package com.intellij.ide.g.V.g;

/** The state a licensing model merges from its sources (a newer non-null state replaces the older). */
public class As {
}
