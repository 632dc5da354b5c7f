package com.A.n.n.events;

import java.util.ArrayList;
import java.util.List;

/** Collects licensing events and hands them on when flushed. */
public class EventLogger {
  private final List<String> pending = new ArrayList<>();
  private final List<String> flushed = new ArrayList<>();

  public synchronized void log(String event) { pending.add(event); }

  public void logTypedEvent(com.product.plugin.licensing.events.EventId id, long data, FeatureDescriptor feature) { log(id + " in " + feature); }

  public void logTickEvent(long key) { log("tick"); }

  public void logActionEvent(long key, com.product.plugin.licensing.events.EventId id) { log("action " + id); }

  public void logSessionEvent(long key, com.product.plugin.licensing.events.EventReason reason) { log("session failed: " + reason); }

  public synchronized void flush() {
    flushed.addAll(pending);
    pending.clear();
  }

  public synchronized List<String> getFlushed() { return new ArrayList<>(flushed); }

  public synchronized List<String> getPending() { return new ArrayList<>(pending); }
}
