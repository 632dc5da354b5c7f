// Stand-in for the absent IDE host: an inclusive range of target addresses.
package com.jetbrains.cidr.execution.debugger.memory;

public final class AddressRange {
  private final Address start;
  private final Address endInclusive;

  public AddressRange(Address start, Address endInclusive) {
    this.start = start;
    this.endInclusive = endInclusive;
  }

  public Address getStart() { return start; }

  public Address getEndInclusive() { return endInclusive; }

  public long getSize() { return endInclusive.getUnsignedLongValue() - start.getUnsignedLongValue() + 1; }

  public boolean contains(AddressRange other) {
    return start.compareTo(other.start) <= 0 && endInclusive.compareTo(other.endInclusive) >= 0;
  }

  @Override
  public String toString() { return start + ".." + endInclusive; }
}
