package com.intellij.ide.A.R;

/** The recipient a licence event is logged for. */
public class b {
}
