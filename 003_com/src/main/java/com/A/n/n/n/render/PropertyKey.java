package com.A.n.n.n.render;

import com.A.format.messages.LazyValue;

/** A key of a licence handler's state (see {@link BaseDialog}). */
public class PropertyKey<T> extends LazyValue<T> {
  public PropertyKey(String name) { super(name); }

  /** The flow flag the handlers' checks read first: on (their argument checks and look-ups run). */
  public static int primaryState() { return 1; }

  /** The flow flag the handlers' second checks read: off. */
  public static int secondaryState() { return 0; }
}
