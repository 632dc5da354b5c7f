package com.product.platform.license.ui;

import com.garralia.dialog.Guard;
import com.g.plugin.ui.ViewContext;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Values the wizard provides to its steps by key. */
public class WizardContext {
    /** Where the wizard is shown. */
    public static final Guard<ViewContext> MODE = new Guard<>();

    private final Map<Guard<?>, Supplier<?>> provided = new HashMap<>();

    public <T> void provide(Guard<T> key, Supplier<? extends T> value, long seed) {
        provided.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Guard<T> key) {
        Supplier<?> value = provided.get(key);
        return value == null ? null : (T) value.get();
    }
}
