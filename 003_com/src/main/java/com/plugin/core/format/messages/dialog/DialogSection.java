package com.plugin.core.format.messages.dialog;

/** A section of a product information dialog. */
public interface DialogSection {
}
