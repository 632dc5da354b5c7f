package com.intellij.ide.diagnostics;

import com.intellij.ide.notification.ReflectiveProxyBase;

/**
 * The account session's endpoint, as the error dialogs ask it for the addresses they link to: each is the endpoint
 * with the asked-for path.
 */
public final class SessionDescriptor extends ReflectiveProxyBase {
  private final long key;
  private final String endpoint;

  public SessionDescriptor(byte keyHigh, long keyLow, String endpoint) {
    this.key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
    this.endpoint = endpoint;
  }

  private String at(String path) {
    if (path == null || path.isEmpty()) return endpoint;
    return endpoint.endsWith("/") || path.startsWith("/") ? endpoint + path : endpoint + "/" + path;
  }

  @Override
  public String fetchValue(long seed) {
    return endpoint;
  }

  @Override
  public String resolve(String identifier, long salt) {
    return at(identifier);
  }

  @Override
  public String lookup(long code, String prefix) {
    return at(prefix);
  }

  @Override
  public String resolveWithContext(byte mode, String authority, String fragment, String code, long pin) {
    String address = at(fragment);
    return code == null ? address : address + "?code=" + code;
  }

  @Override
  public String fetchValueFor(long version, String channel) {
    return at(channel);
  }

  @Override
  public String getStatus() {
    return endpoint;
  }

  @Override
  public String getLabel() {
    return endpoint;
  }
}
