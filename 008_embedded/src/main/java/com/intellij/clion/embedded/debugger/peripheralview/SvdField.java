package com.intellij.clion.embedded.debugger.peripheralview;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SvdField extends SvdValue<SvdNode<?>> {
  public static final Format DEFAULT_FORMAT = Format.HEX;

  private final SvdRegister myParent;
  private final int myBitOffset;
  private final int myBitWidth;
  private final RegisterAccess myAccess;
  private final List<SvdEnum> myEnums;

  public SvdField(@NotNull String id, @NotNull String name, @NotNull String description, @NotNull SvdRegister parent,
                  int bitOffset, int bitWidth, @NotNull RegisterAccess access, @NotNull List<SvdEnum> enums) {
    super(id, name, description);
    myParent = parent;
    myBitOffset = bitOffset;
    myBitWidth = bitWidth;
    myAccess = access;
    myEnums = enums;
  }

  @NotNull
  public SvdRegister getParent() {
    return myParent;
  }

  public int getBitOffset() {
    return myBitOffset;
  }

  @Override
  public int getBitSize() {
    return myBitWidth;
  }

  @Override
  @NotNull
  public RegisterAccess getAccess() {
    return myAccess;
  }

  @NotNull
  public List<SvdEnum> getEnums() {
    return Collections.unmodifiableList(myEnums);
  }

  /** The enumeration used to show values read: a read or read-write one. */
  @Nullable
  public SvdEnum getReadEnum() {
    for (SvdEnum e : myEnums) {
      if (e.getUsage() != EnumAccess.WRITE) return e;
    }
    return null;
  }

  /** The enumeration used to write values: a write or read-write one (empty when the field has none). */
  @NotNull
  public SvdEnum getSvdEnumWrite() {
    for (SvdEnum e : myEnums) {
      if (e.getUsage() != EnumAccess.READ && !e.isEmpty()) return e;
    }
    return new SvdEnum(EnumAccess.WRITE);
  }

  public boolean isWriteEnumSupported() {
    return myAccess.isWritable() && !getSvdEnumWrite().isEmpty();
  }

  /** The field's bits taken from the register's value, or null while the register has none. */
  @Override
  @Nullable
  public Long getValue() {
    Long registerValue = myParent.getValue();
    if (registerValue == null) return null;
    long mask = myBitWidth >= 64 ? -1L : (1L << myBitWidth) - 1;
    return (registerValue >>> myBitOffset) & mask;
  }

  @Override
  @NotNull
  public String getDisplayValue() {
    Long value = getValue();
    if (value == null) return "";
    SvdEnum readEnum = getReadEnum();
    return readEnum != null ? readEnum.getDisplayValue(value, myBitWidth) : DEFAULT_FORMAT.format(value, myBitWidth);
  }

  /** "[msb:lsb]" as the SVD writes a bit range. */
  @NotNull
  public String getBitRange() {
    return "[" + (myBitOffset + myBitWidth - 1) + ":" + myBitOffset + "]";
  }
}
