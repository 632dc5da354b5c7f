package com.garralia.dialog;

import com.g.plugin.ui.ViewContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Model of a licence view's properties: values dispatched by key, observers told of each change, and properties
 * derived from others.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class PropertyModel {
    /** The account's primary and secondary licence data. */
    protected static final Guard<BoolValue<Object>> primaryStatsKey = new Guard<>();
    protected static final Guard<BoolValue<Object>> secondaryStatsKey = new Guard<>();
    /** The products offered, the one shown, and the panel of the one shown. */
    protected static final Guard<List<?>> productsKey = new Guard<>();
    protected static final Guard<Object> productKey = new Guard<>();
    protected static final Guard<LicenseItem> panelKey = new Guard<>();
    /** Whether the view's main action may be used. */
    protected static final Fallback<Boolean> enabledKey = new Fallback<>();

    protected final ViewContext viewContext;
    private final Map<Guard<?>, Object> values = new HashMap<>();
    private final Map<Guard<?>, List<Consumer>> observers = new HashMap<>();

    protected PropertyModel(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    /** The value held under the key, or null. */
    public Object getProperty(long key, Guard<?> property) {
        return values.get(property);
    }

    /** Holds the value under the key and tells its observers. */
    public void dispatch(Guard<?> property, Object value, byte keyHigh, long keyLow) {
        values.put(property, value);
        for (Consumer observer : new ArrayList<>(observers.getOrDefault(property, List.of()))) {
            observer.accept(value);
        }
    }

    /** Tells {@code observer} each new value of the key. */
    public void observe(Guard<?> property, byte keyHigh, long keyLow, Consumer observer) {
        observers.computeIfAbsent(property, k -> new ArrayList<>()).add(observer);
    }

    /** Keeps {@code target} at {@code rule} of the value of {@code source}, from its current value on. */
    protected void deriveProperty(Guard<?> target, Guard<?> source, byte keyHigh, Function rule, long keyLow) {
        observe(source, keyHigh, keyLow, value -> dispatch(target, rule.apply(value), keyHigh, keyLow));
        if (values.containsKey(source)) {
            dispatch(target, rule.apply(values.get(source)), keyHigh, keyLow);
        }
    }
}
