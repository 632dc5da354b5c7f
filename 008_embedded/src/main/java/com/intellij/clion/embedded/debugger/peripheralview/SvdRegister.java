package com.intellij.clion.embedded.debugger.peripheralview;

import com.jetbrains.cidr.execution.debugger.backend.LLMemoryHunk;
import com.jetbrains.cidr.execution.debugger.memory.Address;

import java.util.List;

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
  private boolean myError;
  private boolean myChanged;
  private long myWriteValue;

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
    myChanged = myValue != null && myValue != value;
    myValue = value;
    myNoValueText = "";
    myError = false;
  }

  /** No value to show: [text] tells why (collecting data, or the error when [isError]). */
  public void markNoValue(@NotNull String text, boolean isError) {
    myValue = null;
    myNoValueText = text;
    myError = isError;
  }

  public boolean isError() {
    return myError;
  }

  /** Sets the value to write to the target; the register shows it once the write succeeds. */
  public void setWriteValue(long value) {
    myWriteValue = value;
  }

  /** The bytes of the value to write, in target order. */
  public byte @NotNull [] getBytes() {
    return toBytes(myWriteValue);
  }

  /** The write reached the target: the written value is now the register's value. */
  public void markWriteSuccess() {
    setValue(myWriteValue);
  }

  /** Whether the last value read differs from the one before. */
  public boolean getChanged() {
    return myChanged;
  }

  /**
   * Takes the register's value from memory dumped by the debugger (a list of hunks), or the error of the dump
   * (a Throwable); both come untyped from the dump command's future.
   */
  @SuppressWarnings("unchecked")
  public void processValue(@Nullable Object hunks, @Nullable Object ex) {
    if (ex instanceof Throwable t) {
      Throwable cause = t instanceof java.util.concurrent.CompletionException && t.getCause() != null ? t.getCause() : t;
      markNoValue(cause.getMessage() == null ? cause.toString() : cause.getMessage(), true);
      return;
    }
    long start = getStartAddress();
    long end = start + getByteSize() - 1;
    if (hunks != null) {
      for (LLMemoryHunk hunk : (List<LLMemoryHunk>)hunks) {
        long hunkStart = hunk.getRange().getStart().getUnsignedLongValue();
        long hunkEnd = hunk.getRange().getEndInclusive().getUnsignedLongValue();
        if (hunkStart <= start && end <= hunkEnd) {
          setValue(readValue(hunk, (int)(start - hunkStart), getByteSize()));
          return;
        }
      }
    }
    markNoValue("Address range " + Address.fromUnsignedLong(start) + " was not read", true);
  }

  protected long readValue(@NotNull LLMemoryHunk hunk, int offset, int size) {
    return readLittleEndianValue(hunk, offset, size);
  }

  public static long readLittleEndianValue(@NotNull LLMemoryHunk hunk, int offset, int size) {
    return readLittleEndianValue(hunk.getBytes(), offset, size);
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
