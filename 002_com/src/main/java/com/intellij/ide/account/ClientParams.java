package com.intellij.ide.account;

import java.util.Map;

/**
 * Invocation parameters built by {@link RemoteCalls#newParams}: the call key and the parameter map parsed from JSON.
 */
public final class ClientParams {
  private final long key;
  private final Map<String, Object> params;

  public ClientParams(long key, Map<String, Object> params) {
    this.key = key;
    this.params = params;
  }
}
