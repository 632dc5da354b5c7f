/*
 * One named enumerated value, matched against a raw field value under a bit mask.
 */
package com.intellij.clion.embedded.debugger.peripheralview;

import com.intellij.openapi.util.NlsSafe;

import org.jetbrains.annotations.NotNull;

public class SvdEnumValue {

  private final String myName;
  private final String myDescription;
  private final long myValue;
  private final long myMask;

  public SvdEnumValue(@NotNull String name, @NotNull String description, long value, long mask) {
    myName = name;
    myDescription = description;
    myValue = value;
    myMask = mask;
  }

  /**
   * Only bits in the mask are compared: with mask 0x3 and value 0x1, input 0x5 gives 0x5 & 0x3 =
   * 0x1 and matches.
   */
  public boolean isEqual(long value) {
    return (value & myMask) == myValue;
  }

  @NotNull
  @NlsSafe
  public String getDisplayValue() {
    return myName;
  }

  public long getValue() {
    return myValue;
  }

  @NotNull
  public String getDescription() {
    return myDescription;
  }
}
