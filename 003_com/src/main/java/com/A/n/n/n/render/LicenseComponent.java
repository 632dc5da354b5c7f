package com.A.n.n.n.render;

import com.A.format.messages.LazyValue;
import com.intellij.openapi.util.Pair;
import java.util.function.Consumer;

/** The licence-server part of a licensing dialog: its values (the server address) and what its buttons do. */
public class LicenseComponent {
  /** The licence server's address as the user entered it. */
  public static final LazyValue<LicenseEntry> SERVER_ADDRESS = LazyValue.of("server.address");

  private final ActionValueHolder values;
  private final Runnable submitAction;
  private final Runnable activateAction;

  public LicenseComponent(ActionValueHolder values, Runnable submitAction, Runnable activateAction) {
    this.values = values;
    this.submitAction = submitAction;
    this.activateAction = activateAction;
  }

  public ActionValueHolder getValues() { return values; }

  /** Sends the entered server address for a check. */
  public void submit() { submitAction.run(); }

  /** Starts activation by other means. */
  public void activate(long key) { activateAction.run(); }

  public <T> void subscribe(LazyValue<T> key, long seed, Consumer<T> listener) { values.addListener(key, seed, listener); }

  /** Hears the values of both keys as a pair whenever either changes. */
  public <A, B> void subscribePair(LazyValue<A> first, char keyHigh, int keyMid, LazyValue<B> second,
      Consumer<? super Pair<A, B>> listener, int keyLow) {
    values.addListener(first, 0, a -> listener.accept(Pair.create(a, values.get(second))));
    values.addListener(second, 0, b -> listener.accept(Pair.create(values.get(first), b)));
  }
}
