// Stand-in for the absent IDE host: a logger that hands every message on to another logger.
package com.intellij.openapi.diagnostic;

public class DelegatingLogger<T extends Logger> extends Logger {
  private final T delegate;

  public DelegatingLogger(T delegate) {
    super("delegating");
    this.delegate = delegate;
  }

  @Override public boolean isDebugEnabled() { return delegate.isDebugEnabled(); }

  @Override public boolean isTraceEnabled() { return delegate.isTraceEnabled(); }

  @Override public void trace(String message) { delegate.trace(message); }

  @Override public void debug(String message) { delegate.debug(message); }

  @Override public void info(String message) { delegate.info(message); }

  @Override public void warn(String message) { delegate.warn(message); }

  @Override public void error(String message) { delegate.error(message); }
}
