package com.A.n.n.n.render;

import com.A.format.messages.LazyValue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Values of a dialog step by key; listeners hear each new value (and the current one when they subscribe). */
public class ActionValueHolder {
  /** The number of items the step's next button acts on. */
  public static final LazyValue<Integer> KEY = LazyValue.of("count");

  private final Map<LazyValue<?>, Object> values = new HashMap<>();
  private final Map<LazyValue<?>, List<Consumer<?>>> listeners = new HashMap<>();

  public <T> void addListener(LazyValue<T> key, long seed, Consumer<T> listener) {
    listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    listener.accept(get(key));
  }

  @SuppressWarnings("unchecked")
  public <T> T get(LazyValue<T> key) { return (T) values.get(key); }

  @SuppressWarnings("unchecked")
  public <T> void set(LazyValue<T> key, T value) {
    values.put(key, value);
    for (Consumer<?> listener : listeners.getOrDefault(key, List.of())) ((Consumer<T>) listener).accept(value);
  }
}
