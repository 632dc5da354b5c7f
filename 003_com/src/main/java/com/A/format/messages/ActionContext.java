package com.A.format.messages;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Values of a licensing dialog, registered by key as factories and created once on first lookup. */
public class ActionContext {
  /** Opens the language and region settings. */
  public static final LazyValue<Runnable> LANGUAGE_ACTION = LazyValue.of("language.action");
  /** An extra action the product adds to the dialog's menu, if any. */
  public static final LazyValue<Runnable> CUSTOM_ACTION = LazyValue.of("custom.action");

  private final Map<LazyValue<?>, Supplier<?>> factories = new HashMap<>();
  private final Map<LazyValue<?>, Object> values = new HashMap<>();

  public <T> void register(char keyHigh, LazyValue<T> key, int keyMid, int keyLow, Supplier<? extends T> factory) {
    factories.put(key, factory);
    values.remove(key);
  }

  public <T> T lookup(char keyHigh, int keyMid, LazyValue<T> key, int keyLow) {
    if (values.containsKey(key)) {
      @SuppressWarnings("unchecked") T value = (T) values.get(key);
      return value;
    }
    Supplier<?> factory = factories.get(key);
    if (factory == null) return null;
    @SuppressWarnings("unchecked") T value = (T) factory.get();
    values.put(key, value);
    return value;
  }
}
