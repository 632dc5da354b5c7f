package com.intellij.ide.cache;

import com.intellij.ide.plugin.ModelContext;

import java.util.Date;

/** The stored model of a plugin: its model, dates, name and the file it is kept in. */
public final class RemoteModelStore implements AssetProvider {
  final ModelContext model;
  final Date created;
  final Date updated;
  final String name;
  final String path;
  final String backupPath;

  public RemoteModelStore(ModelContext model, Date created, Date updated, String name, long key, String path, String backupPath) {
    this.model = model;
    this.created = created;
    this.updated = updated;
    this.name = name;
    this.path = path;
    this.backupPath = backupPath;
  }
}
