package com.A.n.n.n.render;

import com.A.format.messages.DialogKind;
import com.A.format.messages.LazyValue;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The state of a licence dialog's handler: values by key that listeners observe, and values derived from others
 * (kept up to date as those change).
 */
public class BaseDialog extends ActionValueHolder {
  protected final DialogKind kind;

  protected BaseDialog(DialogKind kind) { this.kind = kind; }

  public DialogKind getKind() { return kind; }

  public <T> void set(char keyHigh, LazyValue<T> key, T value, int keyMid, int keyLow) { set(key, value); }

  public <T> void setState(char keyHigh, LazyValue<T> key, int keyMid, T value, int keyLow) { set(key, value); }

  public <T> T get(char keyHigh, int keyMid, int keyLow, LazyValue<T> key) { return get(key); }

  /** Hears each value of the key (its current one first). */
  public <T> void observe(LazyValue<T> key, long seed, Consumer<T> observer) { addListener(key, seed, observer); }

  /** Keeps the target at the function of the source's value. */
  public <S, R> void derive(long seed, LazyValue<R> target, LazyValue<S> source, Function<? super S, ? extends R> function) {
    addListener(source, seed, value -> set(target, function.apply(value)));
  }

  /** Keeps the target at the function of both sources' values. */
  public <A, B, R> void combine(LazyValue<R> target, char keyHigh, int keyMid, LazyValue<A> first, LazyValue<B> second,
      BiFunction<? super A, ? super B, ? extends R> function, int keyLow) {
    addListener(first, 0, a -> set(target, function.apply(a, get(second))));
    addListener(second, 0, b -> set(target, function.apply(get(first), b)));
  }
}
