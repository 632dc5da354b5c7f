package com.intellij.ide.remote2;

import com.intellij.ide.remote.cache.PendingConnection;

/** The task a client session mirrors while its connection request is pending (its members are used reflectively). */
final class FactoryInstance implements BaseTask {
  final RemoteProxy proxy;
  final PendingConnection request;

  FactoryInstance(RemoteProxy proxy, PendingConnection request) {
    this.proxy = proxy;
    this.request = request;
  }
}
