package com.plugin.core.format.messages.dialog.impl;

import com.plugin.core.format.messages.dialog.DialogSection;
import com.plugin.core.format.model.SectionEntry;

/** A dialog section that shows one entry. */
public class EntrySection implements DialogSection {
  private final SectionEntry entry;

  public EntrySection(SectionEntry entry) { this.entry = entry; }

  public SectionEntry getEntry(long key) { return entry; }
}
