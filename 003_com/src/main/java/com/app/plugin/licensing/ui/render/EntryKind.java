package com.app.plugin.licensing.ui.render;

/** The entries a licence dialog's model holds besides its licence list. */
public enum EntryKind {
  /** The account's summary (its label text). */
  SUMMARY
}
