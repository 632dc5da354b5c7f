/*
 * Holds a field's enumerated values plus an optional default, and resolves raw numbers or names to
 * them for display. Number lookups scan the values in array order and stop at the first match,
 * else return the default, which stays null until set. Display falls back to the field's numeric
 * format when nothing matches.
 */
package com.intellij.clion.embedded.debugger.peripheralview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SvdEnum {
  private final EnumAccess myUsage;
  private SvdEnumValue[] myEnumValues;
  private SvdEnumValue myDefaultEnumValue;

  public SvdEnum(@NotNull EnumAccess usage) {
    myEnumValues = new SvdEnumValue[0];
    myUsage = usage;
  }

  @NotNull
  public EnumAccess getUsage() {
    return myUsage;
  }

  public void setEnumValues(@NotNull SvdEnumValue @NotNull [] enumValues) {
    myEnumValues = enumValues;
  }

  public void setDefaultEnumValue(@NotNull SvdEnumValue defaultEnumValue) {
    myDefaultEnumValue = defaultEnumValue;
  }

  /**
   * Returns an empty string when neither a value nor a default matches.
   */
  @NotNull
  public String getEnumValueDescription(long value) {
    SvdEnumValue enumValue = getEnumValue(value);

    if (enumValue != null) {
      return enumValue.getDescription();
    }
    return "";
  }

  @NotNull
  public String getDisplayValue(long value, int maxBitWidth) {
    SvdEnumValue enumValue = getEnumValue(value);

    if (enumValue != null) {
      return enumValue.getDisplayValue();
    }
    return SvdField.DEFAULT_FORMAT.format(value, maxBitWidth);
  }

  @Nullable
  public SvdEnumValue getEnumValue(long value) {
    for (SvdEnumValue enumValue : myEnumValues) {
      if (enumValue.isEqual(value)) {
        return enumValue;
      }
    }
    return myDefaultEnumValue;
  }

  /**
   * Matches names exactly against display values and, unlike the numeric lookup, ignores the
   * default.
   */
  @Nullable
  public SvdEnumValue getEnumValue(String name) {
    for (SvdEnumValue enumValue : myEnumValues) {
      if (enumValue.getDisplayValue().equals(name)) {
        return enumValue;
      }
    }
    return null;
  }

  @NotNull
  public String @NotNull [] getDisplayValues() {
    String[] result = new String[myEnumValues.length];
    for (int i = 0; i < myEnumValues.length; i++) {
      result[i] = myEnumValues[i].getDisplayValue();
    }
    return result;
  }

  /**
   * Only the value array counts; a default set on its own still leaves this true.
   */
  public boolean isEmpty() {
    return myEnumValues.length == 0;
  }
}
