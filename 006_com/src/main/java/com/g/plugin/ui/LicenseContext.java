package com.g.plugin.ui;

import com.plugin.core.common.License2;

import java.util.Collection;
import java.util.List;

/** The licences a view shows: the current one and, for each, its display name and the records held for it. */
public interface LicenseContext {
    License2 getKey();

    /** The licence the view currently shows. */
    default License2 currentLicense() {
        return getKey();
    }

    String getName(License2 key);

    /** The display name of the licence. */
    default String keyFor(License2 license) {
        return getName(license);
    }

    /** The licence records held for the licence (none unless the context holds records). */
    default Collection<?> lookup(License2 license) {
        return List.of();
    }
}
