package com.garralia.dialog;

import com.g.plugin.ui.ViewContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Properties of a view's state: values set by key; listeners told of each change; properties derived from one
 * or combined from two others, recomputed when those change.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ObservableState {
    protected final ViewContext viewContext;
    private final Map<PropertyKey<?>, Object> values = new HashMap<>();
    private final Map<PropertyKey<?>, List<Consumer>> listeners = new HashMap<>();

    protected ObservableState(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    protected Object get(long token, PropertyKey<?> key) {
        return values.get(key);
    }

    protected void set(long token, PropertyKey<?> key, Object value) {
        values.put(key, value);
        for (Consumer listener : new ArrayList<>(listeners.getOrDefault(key, List.of()))) {
            listener.accept(value);
        }
    }

    protected void put(PropertyKey<?> key, Object value, byte flag, long token) {
        set(token, key, value);
    }

    protected <T> void listen(PropertyKey<?> key, byte flag, long token, Consumer<T> listener) {
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    /** The target follows {@code function} of the source, from the source's first value on. */
    protected <S, R> void derive(PropertyKey<?> target, PropertyKey<?> source, byte flag, Function<S, R> function, long token) {
        listen(source, flag, token, value -> set(token, target, function.apply((S) value)));
        if (values.containsKey(source)) {
            set(token, target, function.apply((S) values.get(source)));
        }
    }

    /** The target follows {@code function} of the two sources. */
    protected <A, B, R> void combine(PropertyKey<?> target, PropertyKey<?> first, PropertyKey<?> second, long token, BiFunction<A, B, R> function) {
        Consumer<Object> update = ignored -> set(token, target, function.apply((A) values.get(first), (B) values.get(second)));
        listen(first, (byte) 0, token, update);
        listen(second, (byte) 0, token, update);
        update.accept(null);
    }
}
