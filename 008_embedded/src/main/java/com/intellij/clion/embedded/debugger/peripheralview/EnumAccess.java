/*
 * Turns a usage string into an access kind: exactly "read" or "write" select those, while null,
 * empty or any other text gives READ_WRITE.
 */
package com.intellij.clion.embedded.debugger.peripheralview;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum EnumAccess {
  READ, WRITE, READ_WRITE;

  @NotNull
  public static EnumAccess parse(@Nullable String s) {
    return switch (Objects.toString(s, "")) {
      case "read" -> READ;
      case "write" -> WRITE;
      default -> READ_WRITE;
    };
  }
}
