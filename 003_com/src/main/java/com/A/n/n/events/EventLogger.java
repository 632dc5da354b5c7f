package com.A.n.n.events;

import java.util.ArrayList;
import java.util.List;

/** Collects licensing events and hands them on when flushed. */
public class EventLogger {
  private final List<String> pending = new ArrayList<>();
  private final List<String> flushed = new ArrayList<>();

  public synchronized void log(String event) { pending.add(event); }

  public synchronized void flush() {
    flushed.addAll(pending);
    pending.clear();
  }

  public synchronized List<String> getFlushed() { return new ArrayList<>(flushed); }

  public synchronized List<String> getPending() { return new ArrayList<>(pending); }
}
