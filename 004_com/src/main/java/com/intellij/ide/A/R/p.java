package com.intellij.ide.A.R;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** A pending licence event record: its logger, recipient, source, text and input event (read through member ids). */
public class p {
  private final m logger;
  private final b recipient;
  private final R source;
  private final String text;
  private final FusInputEvent event;

  public p(long key, m logger, b recipient, R source, String text, FusInputEvent event) {
    this.logger = logger;
    this.recipient = recipient;
    this.source = source;
    this.text = text;
    this.event = event;
  }
}
