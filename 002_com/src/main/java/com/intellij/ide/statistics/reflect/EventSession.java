package com.intellij.ide.statistics.reflect;

/** A group of usage events the logger opens, flushes and closes. */
public class EventSession {
  private final ReflectiveEventLogger logger;

  public EventSession(byte keyHigh, ReflectiveEventLogger logger, long keyLow) {
    this.logger = logger;
  }
}
