package com.intellij.A.c;

/** A licence state entry the dialogs and notifications read (whether in-product notifications are on, its content) through member ids. */
public class m {
}
