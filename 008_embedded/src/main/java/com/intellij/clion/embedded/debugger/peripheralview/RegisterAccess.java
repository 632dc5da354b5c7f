package com.intellij.clion.embedded.debugger.peripheralview;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The SVD access of a register: read-only, write-only, read-write, writeOnce, read-writeOnce.
 */
public enum RegisterAccess {
  READ_ONLY(true, false), WRITE_ONLY(false, true), READ_WRITE(true, true), WRITE_ONCE(false, true), READ_WRITE_ONCE(true, true);

  private final boolean myReadable;
  private final boolean myWritable;

  RegisterAccess(boolean readable, boolean writable) {
    myReadable = readable;
    myWritable = writable;
  }

  public boolean isReadable() {
    return myReadable;
  }

  public boolean isWritable() {
    return myWritable;
  }

  /** Parses an SVD access value; null gives [defaultAccess]. */
  @NotNull
  public static RegisterAccess parse(@Nullable String s, @NotNull RegisterAccess defaultAccess) {
    if (s == null) return defaultAccess;
    return switch (Objects.toString(s, "").trim()) {
      case "read-only" -> READ_ONLY;
      case "write-only" -> WRITE_ONLY;
      case "writeOnce" -> WRITE_ONCE;
      case "read-writeOnce" -> READ_WRITE_ONCE;
      case "read-write" -> READ_WRITE;
      default -> defaultAccess;
    };
  }
}
