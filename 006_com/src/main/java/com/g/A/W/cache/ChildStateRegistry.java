/*
 * Indexes the owning CacheContext's entry list by key and answers LicenseContext queries (state,
 * children, display name) from that map. Selecting an item passes through the owner's resolveMode
 * check, then refreshes the owner and fires a change event. releaseAll prepares and updates every
 * child of a key and selects the first one whose cache entry is not yet loaded. runAsync moves
 * reload or refresh work onto the application executor.
 */
package com.g.A.W.cache;

import com.app.common.data.CacheEntry;
import com.plugin.core.common.License2;
import com.plugin.core.common.LicenseItem;
import com.plugin.core.common.LicenseState;
import com.plugin.core.common.ProjectNode;
import com.g.plugin.ui.ActivationSession;
import com.g.plugin.ui.LicenseContext;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Indexes the entries of a {@link CacheContext} by key and exposes them as a {@link LicenseContext}.
 */
final class ChildStateRegistry extends BaseRegistry implements LicenseContext {

    private final License2 key;
    /**
     * Filled once in the constructor, so entries added to owner.entryList later are not seen here.
     */
    private final Map<License2, LicenseEntry> entries = new HashMap<>();
    @NotNull
    private final ActivationSession context;
    private final ProjectNode callback;

    final CacheContext owner;

    ChildStateRegistry(final CacheContext owner,
                       final License2 key,
                       @NotNull final ActivationSession context,
                       final ProjectNode callback,
                       @NlsContexts.DetailedDescription final String description) {
        super(owner, description);
        this.owner = owner;
        this.key = key;
        this.context = context;
        this.callback = callback;
        // If two entries share a key, put keeps the later one.
        for (final LicenseEntry e : owner.entryList) {
            this.entries.put(e.getKey(), e);
        }
    }

    //region LicenseContext

    @Override
    public License2 getKey() {
        // findParentKey here always returns null, so a null key makes getKey return null.
        return this.key != null ? this.key : this.findParentKey();
    }

    @Override
    public @NotNull
    ActivationSession getContext() {
        return this.context;
    }

    @Override
    public License2 findParentKey() {
        return null;
    }

    @Override
    public Collection<License2> getKeys() {
        return Collections.unmodifiableCollection(this.entries.keySet());
    }

    @Override
    public LicenseState describe(final License2 key) {
        final LicenseEntry e = this.entries.get(key);
        // An unknown key yields null rather than a state object.
        return e != null ? new LicenseState(key, e.getValue(), true, e.getInfo().getDetail()) : null;
    }

    @Override
    public boolean hasChildren(final License2 key) {
        final LicenseEntry root = this.entries.get(key);
        return root != null && root.hasChildren();
    }

    @Override
    public @NotNull
    Collection<LicenseItem<?>> getChildren(final License2 licenseKey) {
        final StepController root = this.entries.get(licenseKey);
        return root != null ? root.getItems() : Collections.emptyList();
    }

    @Override
    public String getName(final License2 key) {
        final LicenseEntry entrySet = this.entries.get(key);
        final String name = entrySet != null ? entrySet.getInfo().getName() : null;
        // Falls back to key.getName() when there is no entry or no stored name, so key must be
        // non-null in those cases.
        return name != null ? name : key.getName();
    }

    @Override
    public LicenseState attachListener(final License2 key,
                                       final LicenseItem head) {
        final LicenseEntry entry = this.entries.get(key);
        if (entry != null) {
            // The selection, refresh and change event happen only when the resolved mode is
            // enabled; otherwise the current state is returned untouched.
            final Mode mode = this.owner.resolveMode(entry, head, null);
            if (mode.isEnabled()) {
                entry.select(head, true);
                owner.refresh(true, null);
                owner.fireChanged();
            }
        }
        // Returned even when nothing was selected; null for an unknown key.
        return this.describe(key);
    }

    @Override
    public void releaseAll(final License2 key) {
        final Collection<LicenseItem<?>> items = this.getChildren(key);
        try {
            // All items are prepared before any is updated, so a later update sees every item
            // already prepared.
            for (LicenseItem<?> item : items) {
                // failures of a single item must not stop the others
                try {
                    item.prepare();
                } catch (Throwable ignored) {
                }
            }
            // Stops at the first item whose cache entry exists but is not loaded; that item is
            // selected and items after it are not updated.
            for (LicenseItem<?> item : items) {
                item.update();
                final CacheEntry fentry = item.getCacheEntry();
                if (fentry != null && !fentry.isLoaded()) {
                    attachListener(key, item);
                    break;
                }
            }
        } finally {
            // Runs even when update or attachListener throws, so listeners still hear about
            // partial changes.
            owner.fireChanged();
        }
    }

    @Override
    public void runAsync(final boolean reload) {
        // Returns immediately; applyChanges runs later on a pooled thread.
        AppExecutorUtil.getAppExecutorService().execute(()->this.applyChanges(reload));
    }

    private void applyChanges(final boolean reload) {
        owner.getTracker().reset();
        if (reload) {
            // Returning here skips the try block, so owner.finish is not called on the reload
            // path.
            owner.reload();
            return;
        }
        try {
            // Refreshes using isTerminal as the filter, and cleanup runs only when collectPending
            // finds something left.
            final boolean empty =
                    owner.collectPending(this.owner.refresh(false, ChildStateRegistry::isTerminal)).isEmpty();
            if (!empty) {
                owner.cleanup();
            }
        } finally {
            owner.finish(this.callback);
        }
    }

    private static boolean isTerminal(CacheEntry fe) {
        // Any entry that is not a LicenseFile counts as terminal; a LicenseFile counts only once
        // it is resolved.
        return !(fe instanceof LicenseFile) || ((LicenseFile) fe).isResolved();
    }

}
