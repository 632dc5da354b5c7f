package com.g.plugin.core.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** A tracked licensing dialog session: where it was opened from, until it is stopped or ended. */
final class UsageSession {
    private final UsageEventLogger logger;
    private final SwingFactory factory;
    private final TrackingPlace place;
    private final String previous;
    private final FusInputEvent inputEvent;
    private boolean stopped;
    private boolean ended;
    private boolean visitor;

    UsageSession(UsageEventLogger logger, SwingFactory factory, TrackingPlace place, String previous, FusInputEvent inputEvent) {
        this.logger = logger;
        this.factory = factory;
        this.place = place;
        this.previous = previous;
        this.inputEvent = inputEvent;
    }

    void stop() {
        stopped = true;
    }

    void end(boolean visitor, long key) {
        this.visitor = visitor;
        this.ended = true;
    }

    boolean isStopped() {
        return stopped;
    }

    boolean isEnded() {
        return ended;
    }
}
