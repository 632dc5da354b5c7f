package com.intellij.ide.dialog;

/** The account a client session's handler stands for. */
public interface Account {
}
