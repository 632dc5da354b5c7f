package com.intellij.ide.account;

/**
 * Refreshes a sync service's licence entry after a delay (scheduled reflectively).
 */
final class EntryRefreshAction {
  private final PrefsSyncService service;
  private final long key;
  private final LicensedAsset entry;
  private final long delay;

  EntryRefreshAction(PrefsSyncService service, long key, LicensedAsset entry, long delay) {
    this.service = service;
    this.key = key;
    this.delay = delay;
    this.entry = entry;
  }
}
