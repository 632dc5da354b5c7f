package com.intellij.ide.licensing.ui.session;

/** The details of the licence selected in a licence list panel. */
public class ItemDetails {
}
