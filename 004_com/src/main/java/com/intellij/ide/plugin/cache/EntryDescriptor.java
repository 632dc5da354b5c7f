package com.intellij.ide.plugin.cache;

import com.intellij.jba.model.Descriptor;

import java.util.Date;

/** An entry for a plugin: its name, the descriptor's name and its dates. */
public final class EntryDescriptor implements Descriptor {
  final String name;
  final String descriptorName;
  final Date created;
  final Date updated;

  public EntryDescriptor(long key, String name, String descriptorName, Date created, Date updated) {
    this.name = name;
    this.descriptorName = descriptorName;
    this.created = created;
    this.updated = updated;
  }
}
