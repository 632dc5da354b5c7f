package com.intellij.ide.statistics.reflect;

/** The context of the usage events the logger sends until it is flushed: where, from what, and the input event. */
public class EventContext {
  private final ReflectiveEventLogger logger;
  private final EventRecipient recipient;
  private final EventSource source;
  private final String detail;
  private final com.intellij.internal.statistic.eventLog.events.FusInputEvent event;

  public EventContext(ReflectiveEventLogger logger, EventRecipient recipient, EventSource source, String detail, long key,
                      com.intellij.internal.statistic.eventLog.events.FusInputEvent event) {
    this.logger = logger;
    this.recipient = recipient;
    this.source = source;
    this.detail = detail;
    this.event = event;
  }
}
