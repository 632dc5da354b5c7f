package com.garralia.dialog;

import com.g.plugin.ui.ViewContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a licence view, each under its guarded key, for the context the view is shown in.
 */
public class ViewConfig {

    protected final ViewContext context;
    private final Map<Guard<?>, Object> values = new HashMap<>();

    public ViewConfig(ViewContext context) {
        this.context = context;
    }

    public <T> void set(Guard<T> key, T value, byte type, long data) {
        values.put(key, value);
    }
}
