package com.dalvarel.core.client.dialog.render;

/** An action of the licensing dialog that a button or link runs (the key selects nothing here). */
public interface ActionHandler {
  void perform(long key);

  default void trigger(long key) { perform(key); }

  default void activate(long key) { perform(key); }
}
