package com.intellij.ide.dialog;

/** The dialog opener used when the product is the Code With Me client. */
final class CodeWithMeDialogs {
}
