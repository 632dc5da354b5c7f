package com.g.A.W.cache;

import com.app.common.data.CacheEntry;
import com.plugin.core.common.LicenseItem;
import com.plugin.core.common.ProjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Owns the licence entries a registry indexes: refreshes them, tracks the running check and tells listeners of changes. */
class CacheContext {
    /** Tracks the running check; reset before each run. */
    static final class Tracker {
        private int runs;

        void reset() {
            runs = 0;
        }

        int getRuns() {
            return runs;
        }
    }

    final List<LicenseEntry> entryList = new ArrayList<>();
    private final Tracker tracker = new Tracker();
    private final List<Runnable> listeners = new ArrayList<>();

    Tracker getTracker() {
        return tracker;
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    /** An item may be selected in the entry that holds it. */
    Mode resolveMode(LicenseEntry entry, LicenseItem<?> item, Object reason) {
        return entry.getItems().contains(item) ? Mode.ENABLED : Mode.DISABLED;
    }

    /** The cache entries of the selected items that pass the filter (all when none is given); listeners told if asked. */
    List<CacheEntry> refresh(boolean notify, Predicate<CacheEntry> filter) {
        tracker.runs++;
        List<CacheEntry> result = new ArrayList<>();
        for (LicenseEntry entry : entryList) {
            LicenseItem<?> item = entry.getSelected();
            CacheEntry cached = item != null ? item.getCacheEntry() : null;
            if (cached != null && (filter == null || filter.test(cached))) {
                result.add(cached);
            }
        }
        if (notify) {
            fireChanged();
        }
        return result;
    }

    /** Those of the entries not loaded yet. */
    List<CacheEntry> collectPending(List<CacheEntry> entries) {
        List<CacheEntry> pending = new ArrayList<>();
        for (CacheEntry entry : entries) {
            if (!entry.isLoaded()) {
                pending.add(entry);
            }
        }
        return pending;
    }

    /** Asks every item again. */
    void reload() {
        for (LicenseEntry entry : entryList) {
            for (LicenseItem<?> item : entry.getItems()) {
                item.update();
            }
        }
        fireChanged();
    }

    /** Drops the selection of entries whose selected item has nothing loaded. */
    void cleanup() {
        for (LicenseEntry entry : entryList) {
            LicenseItem<?> item = entry.getSelected();
            CacheEntry cached = item != null ? item.getCacheEntry() : null;
            if (cached != null && !cached.isLoaded()) {
                entry.select(null, false);
            }
        }
    }

    void finish(ProjectNode callback) {
        if (callback != null) {
            callback.finished();
        }
    }

    void fireChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
