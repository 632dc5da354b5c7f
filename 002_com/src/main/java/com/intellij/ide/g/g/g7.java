package com.intellij.ide.g.g;

/** The licence check whose fetch step (Ws) reports the licence, its error, and the licensing state. */
public class g7 {
}
