// Stand-in for the absent IDE host: the application-level session of one connected client.
package com.intellij.openapi.client;

public interface ClientAppSession {
  String getName();

  default boolean isDisposed() { return false; }
}
