package com.g.plugin.core.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** The application's scope of recorded check values: flags looked up and set by key (false until set). */
public final class CheckScope {
    private static final CheckScope INSTANCE = new CheckScope();
    private final Map<Long, Boolean> flags = new ConcurrentHashMap<>();
    private final List<String> events = new CopyOnWriteArrayList<>();

    public static CheckScope instance() {
        return INSTANCE;
    }

    public Boolean lookup(long key) {
        return flags.getOrDefault(key, false);
    }

    /** Like lookup, for an option with no value of its own. */
    public Boolean lookupFallback(long key) {
        return flags.getOrDefault(key, false);
    }

    /** Records whether the option is enabled under the key if it persists; a non-persistent one is forgotten. */
    public void apply(long key, boolean enabled, boolean persistent) {
        if (persistent) {
            flags.put(key, enabled);
        } else {
            flags.remove(key);
        }
    }

    /** Records a licensing UI event: its category, place and the item chosen. */
    public void track(TrackingCategory category, byte keyHigh, long keyLow, TrackingPlace place, String item, FusInputEvent event) {
        events.add(category + "/" + place + "/" + item);
    }

    /** Records a click on a link of the licensing UI. */
    public void recordClick() {
        events.add("click");
    }

    /** Sends the events recorded on (no statistics service takes them here) and forgets them. */
    public void flush() {
        events.clear();
    }
}
