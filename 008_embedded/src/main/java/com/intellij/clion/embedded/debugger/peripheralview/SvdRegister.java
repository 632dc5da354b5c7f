package com.intellij.clion.embedded.debugger.peripheralview;

import com.jetbrains.cidr.execution.debugger.memory.Address;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SvdRegister extends SvdValue<SvdField> implements SvdRegisterClusterLevel<SvdField> {
  private final Address myAddress;
  private final int myBitSize;
  private final RegisterAccess myAccess;
  private final long myResetValue;
  private Format myFormat = Format.HEX;
  private Long myValue;
  private String myNoValueText = "";

  public SvdRegister(@NotNull String id, @NotNull String name, @NotNull String description, @NotNull Address address,
                     int bitSize, @NotNull RegisterAccess access, long resetValue) {
    super(id, name, description);
    myAddress = address;
    myBitSize = bitSize;
    myAccess = access;
    myResetValue = resetValue;
  }

  @NotNull
  public Address getAddress() {
    return myAddress;
  }

  @Override
  public long getStartAddress() {
    return myAddress.getUnsignedLongValue();
  }

  @Override
  public int getBitSize() {
    return myBitSize;
  }

  public int getByteSize() {
    return (myBitSize + 7) / 8;
  }

  @Override
  @NotNull
  public RegisterAccess getAccess() {
    return myAccess;
  }

  public long getResetValue() {
    return myResetValue;
  }

  @NotNull
  public Format getFormat() {
    return myFormat;
  }

  public void setFormat(@NotNull Format format) {
    myFormat = format;
  }

  @Override
  @Nullable
  public Long getValue() {
    return myValue;
  }

  public void setValue(long value) {
    myValue = value;
    myNoValueText = "";
  }

  public void markNoValue(@NotNull String text) {
    myValue = null;
    myNoValueText = text;
  }

  @Override
  @NotNull
  public String getDisplayValue() {
    return myValue == null ? myNoValueText : myFormat.format(myValue, myBitSize);
  }

  /** The register's bytes in target order, least significant first. */
  public byte @NotNull [] toBytes(long value) {
    byte[] bytes = new byte[getByteSize()];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte)(value >>> (8 * i));
    }
    return bytes;
  }

  public static long readLittleEndianValue(byte @NotNull [] bytes, int offset, int size) {
    long value = 0;
    for (int i = size - 1; i >= 0; i--) {
      value = (value << 8) | (bytes[offset + i] & 0xFF);
    }
    return value;
  }
}
