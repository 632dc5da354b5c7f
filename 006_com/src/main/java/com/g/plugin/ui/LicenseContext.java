package com.g.plugin.ui;

import com.plugin.core.common.License2;

import com.plugin.core.common.LicenseItem;
import com.plugin.core.common.LicenseState;

import java.util.Collection;
import java.util.List;

/** The licences a view shows: the current one and, for each, its display name and the records held for it. */
public interface LicenseContext {
    License2 getKey();

    ActivationSession getContext();

    /** The key of the parent context, or null. */
    License2 findParentKey();

    Collection<License2> getKeys();

    LicenseState describe(License2 key);

    boolean hasChildren(License2 key);

    Collection<LicenseItem<?>> getChildren(License2 key);

    /** Selects the item for the licence and says its state afterwards. */
    LicenseState attachListener(License2 key, LicenseItem head);

    /** Asks the licence's items again, selecting the first that has nothing loaded. */
    void releaseAll(License2 key);

    /** Applies the changes in the background (or reloads all). */
    void runAsync(boolean reload);

    /** The licence the view currently shows. */
    default License2 currentLicense() {
        return getKey();
    }

    String getName(License2 key);

    /** The text describing the licence: its detail when the context has one, else its name. */
    default String describeLicense(License2 license) {
        LicenseState state = describe(license);
        return state != null && state.getDetail() != null ? state.getDetail() : getName(license);
    }

    /** The label shown next to the licence, or null for none. */
    default String getLicenseLabel(License2 license, long key) {
        return null;
    }

    /** Whether the entry is the one in use (none unless the context tracks one). */
    default boolean isCurrent(com.tool.account.data.CacheEntry item) {
        return false;
    }

    /** The licence items (key, trial, subscription, offline) offered for the product; none unless the context holds some. */
    default Collection<?> getLicenseItems(com.app.plugin.licensing.License2 product) {
        return List.of();
    }

    /** Applies the item to the product's licence; a context that holds no licences keeps none. */
    default void apply(com.app.plugin.licensing.License2 product, LicenseItem<?> item) {
    }

    /** The product's licence state, or null when the context holds none. */
    default LicenseState getState(com.app.plugin.licensing.License2 product) {
        return null;
    }

    /** The display name of the licence. */
    default String keyFor(License2 license) {
        return getName(license);
    }

    /** The licence records held for the licence (none unless the context holds records). */
    default Collection<?> lookup(License2 license) {
        return List.of();
    }

    /** The licence the view currently shows (the context's key). */
    default License2 getActiveLicense() {
        return getKey();
    }

    /** Whether the licence is held by the context besides the one it currently shows. */
    default boolean isSecondary(License2 license) {
        return !license.equals(getKey()) && getKeys().contains(license);
    }

    /** The name the licence is shown under. */
    default String getDisplayName(License2 license) {
        return getName(license);
    }

    /** The activation session of the context (the same as {@link #getContext}). */
    default ActivationSession getActivation() {
        return getContext();
    }
}
