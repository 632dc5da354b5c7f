package com.intellij.clion.embedded.debugger.peripheralview;

import org.jetbrains.annotations.NotNull;

/**
 * How a register or field value is shown in the peripheral view.
 */
public enum Format {
  HEX, DEC, OCT, BIN;

  @NotNull
  public String format(long value, int bitWidth) {
    long masked = bitWidth > 0 && bitWidth < 64 ? value & ((1L << bitWidth) - 1) : value;
    return switch (this) {
      case HEX -> "0x" + pad(Long.toHexString(masked).toUpperCase(), (bitWidth + 3) / 4);
      case DEC -> Long.toUnsignedString(masked);
      case OCT -> "0" + Long.toOctalString(masked);
      case BIN -> "0b" + pad(Long.toBinaryString(masked), bitWidth);
    };
  }

  private static String pad(String digits, int width) {
    return digits.length() >= width ? digits : "0".repeat(width - digits.length()) + digits;
  }
}
