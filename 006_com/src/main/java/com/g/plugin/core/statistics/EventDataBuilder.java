package com.g.plugin.core.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventPair;

import java.util.ArrayList;
import java.util.List;

/** Collects the field values of one usage event, in the order they are added. */
final class EventDataBuilder {
    private final List<EventPair<?>> pairs = new ArrayList<>();

    @SuppressWarnings({"rawtypes", "unchecked"})
    EventDataBuilder add(EventField field, Object value, byte keyHigh, long keyLow) {
        pairs.add(field.with(value));
        return this;
    }

    List<EventPair<?>> build() {
        return new ArrayList<>(pairs);
    }
}
