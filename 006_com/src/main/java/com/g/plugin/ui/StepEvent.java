package com.g.plugin.ui;

import com.garralia.dialog.Guard;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Type of dialog a step shows (the value of DialogKeys.dialogTypeKey); it carries values provided by key. */
public class StepEvent {

    /** Where the dialog is shown. */
    public static final Guard<ViewContext> contextKey = new Guard<>();

    private final Map<Guard<?>, Supplier<?>> provided = new HashMap<>();

    /** Provides the value of the key. */
    public <T> void provide(Guard<T> key, Supplier<? extends T> value, long seed) {
        provided.put(key, value);
    }

    /** The value provided for the key, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(Guard<T> key) {
        Supplier<?> value = provided.get(key);
        return value == null ? null : (T) value.get();
    }
}
