package com.intellij.ide.A.R;

/** A value a licence event is logged with. */
public class c {
}
