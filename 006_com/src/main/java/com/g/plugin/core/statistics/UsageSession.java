package com.g.plugin.core.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** A licensing dialog session the logger opens, stops and ends; no statistics service takes it here, so it keeps nothing. */
final class UsageSession {
    UsageSession(UsageEventLogger logger, SwingFactory factory, TrackingPlace place, String previous, FusInputEvent inputEvent) {
    }

    void stop() {
    }

    void end(boolean visitor, long key) {
    }
}
