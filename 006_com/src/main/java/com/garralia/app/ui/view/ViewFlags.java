package com.garralia.app.ui.view;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flags of licence views, each known by its id; a flag is off until it is switched on.
 */
public final class ViewFlags {

    private static final Set<Long> ON = ConcurrentHashMap.newKeySet();

    private ViewFlags() {
    }

    public static boolean check(long id) {
        return ON.contains(id);
    }
}
