package com.intellij.ide.account;

import com.intellij.ide.g.RemoteAppInfoSource;

/**
 * Runs a sync service's licence requests for a session.
 */
final class EntryWorker {
  private final PluginHost host;
  private final long key;
  private final RemoteAppInfoSource source;

  EntryWorker(PluginHost host, byte keyHigh, RemoteAppInfoSource source, long keyLow) {
    this.host = host;
    this.key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
    this.source = source;
  }
}
