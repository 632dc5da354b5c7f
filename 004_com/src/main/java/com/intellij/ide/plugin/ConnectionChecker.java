package com.intellij.ide.plugin;

import com.intellij.ide.cache.AssetProvider;
import com.intellij.ide.cache.BuildInfoRecord;
import com.intellij.jba.model.Descriptor;

import java.util.Date;

/** What is known of an installed plugin for the connection checks: availability, vendor, entries, records, filter, model and date. */
public interface ConnectionChecker {
  boolean isAvailable(int keyHigh, byte keyMid, int keyLow);

  boolean isDevelopedByJetBrains(long seed);

  Descriptor createEntry(long seed, String name);

  BuildInfoRecord createRecord(String updateUrl, long id, String codeSignature1, String codeSignature2, int usedCount,
                               String codeSignature3, long seed, String pluginVersion, String version);

  Checker createFilter();

  AssetProvider getEntry(long seed);

  int getCount(long seed);

  ModelContext getDescriptor(long seed);

  Date getDate(int domain, byte localVersion, int sequence);
}
