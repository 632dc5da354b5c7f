package com.intellij.clion.embedded.debugger.peripheralview;

import org.jetbrains.annotations.NotNull;

/**
 * A node that carries a value read from the target: a register or one of its fields.
 */
public abstract class SvdValue<T extends SvdNode<?>> extends SvdNodeBase<T> {
  protected SvdValue(@NotNull String id, @NotNull String name, @NotNull String description) {
    super(id, name, description);
  }

  public abstract int getBitSize();

  /** The bits a value of this size may take. */
  public long getBitMask() {
    int bits = getBitSize();
    return bits >= 64 ? -1L : (1L << bits) - 1;
  }

  @NotNull
  public abstract RegisterAccess getAccess();

  /** The shown value, or null while no value was read. */
  public abstract Long getValue();

  @NotNull
  public abstract String getDisplayValue();
}
