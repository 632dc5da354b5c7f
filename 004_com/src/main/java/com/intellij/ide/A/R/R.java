package com.intellij.ide.A.R;

/** The source a licence event comes from. */
public class R {
}
