// Stand-in for the absent IDE host: a target memory address of the debugger.
package com.jetbrains.cidr.execution.debugger.memory;

import org.jetbrains.annotations.NotNull;

public final class Address implements Comparable<Address> {
  private final long myValue;

  private Address(long value) {
    myValue = value;
  }

  @NotNull
  public static Address fromUnsignedLong(long value) {
    return new Address(value);
  }

  /** Whether this is the null address (0). */
  public boolean isNull() { return myValue == 0; }

  public long getUnsignedLongValue() {
    return myValue;
  }

  @NotNull
  public Address plus(long offset) {
    return new Address(myValue + offset);
  }

  @NotNull
  public Address plus(int offset) { return plus((long)offset); }

  @NotNull
  public Address minus(int offset) { return minus((long)offset); }

  /** Reads a hex address, with or without 0x. */
  @NotNull
  public static Address parseHexString(@NotNull String text) {
    String s = text.trim();
    if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
    return new Address(Long.parseUnsignedLong(s, 16));
  }

  @NotNull
  public Address minus(long offset) {
    return new Address(myValue - offset);
  }

  @Override
  public int compareTo(@NotNull Address o) {
    return Long.compareUnsigned(myValue, o.myValue);
  }

  @NotNull
  public String toStringNoZeroPad() {
    return "0x" + Long.toHexString(myValue);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Address && ((Address)o).myValue == myValue;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(myValue);
  }

  @Override
  public String toString() {
    return String.format("0x%08x", myValue);
  }
}
