package com.garralia.dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The options a settings banner shows: values by key (whether the main and the extra option are on, the options
 * themselves), subscribers told of each change, and the action its button performs.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OptionStore implements AuthViewModel {
    public static final Guard<Boolean> ENABLED = new Guard<>();
    public static final Guard<Boolean> EXTRA_ENABLED = new Guard<>();
    public static final Guard<BooleanOption> MAIN_OPTION = new Guard<>();
    public static final Guard<BooleanOption> EXTRA_OPTION = new Guard<>();

    private final Map<Guard<?>, Object> values = new HashMap<>();
    private final Map<Guard<?>, List<Consumer>> subscribers = new HashMap<>();
    private final Runnable action;

    public OptionStore(Runnable action) {
        this.action = action;
    }

    public Object get(long key, Guard<?> property) {
        return values.get(property);
    }

    /** Holds the value and tells the key's subscribers. */
    public void set(Guard<?> property, Object value, byte keyHigh, long keyLow) {
        values.put(property, value);
        for (Consumer subscriber : new ArrayList<>(subscribers.getOrDefault(property, List.of()))) {
            subscriber.accept(value);
        }
    }

    /** Tells {@code subscriber} the key's current value (when one is held) and each new one. */
    public void subscribe(Guard<?> property, byte keyHigh, long keyLow, Consumer subscriber) {
        subscribers.computeIfAbsent(property, k -> new ArrayList<>()).add(subscriber);
        if (values.containsKey(property)) {
            subscriber.accept(values.get(property));
        }
    }

    /** Performs the action of the banner's button. */
    public void performAction() {
        action.run();
    }
}
