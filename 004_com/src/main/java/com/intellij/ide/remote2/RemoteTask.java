package com.intellij.ide.remote2;

import com.intellij.ide.remote.cache.ConnectionResult;

/** The task a client session opens for a connection result (its members are used reflectively). */
final class RemoteTask {
  final RemoteProxy proxy;
  final ConnectionResult result;
  final boolean suppressLogs;
  final String entryName;

  RemoteTask(long key, RemoteProxy proxy, ConnectionResult result, boolean suppressLogs, String entryName) {
    this.proxy = proxy;
    this.result = result;
    this.suppressLogs = suppressLogs;
    this.entryName = entryName;
  }
}
