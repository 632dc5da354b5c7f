package com.intellij.ide.cache;

import com.intellij.ide.plugin.info.PluginInfo;
import com.intellij.ide.plugin.info.PluginRecord;

/** A plug-in a licence check covers: the check, the plug-in and its licence record (read through member ids). */
final class PluginLicenseEntry {
  private final LicenseCheckTask task;
  private final PluginInfo plugin;
  private final PluginRecord record;

  PluginLicenseEntry(LicenseCheckTask task, PluginInfo plugin, long key, PluginRecord record) {
    this.task = task;
    this.plugin = plugin;
    this.record = record;
  }
}
