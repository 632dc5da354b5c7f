package com.intellij.clion.embedded.debugger.peripheralview;

import com.jetbrains.cidr.execution.debugger.backend.LLMemoryHunk;
import com.jetbrains.cidr.execution.debugger.memory.Address;

import org.jetbrains.annotations.NotNull;

/**
 * A register of a big-endian device: its bytes are read most significant first.
 */
public class SvdRegisterBigEndian extends SvdRegister {
  public SvdRegisterBigEndian(@NotNull String id, @NotNull String name, @NotNull String description, @NotNull Address address,
                              int bitSize, @NotNull RegisterAccess access, long resetValue) {
    super(id, name, description, address, bitSize, access, resetValue);
  }

  @Override
  public byte @NotNull [] toBytes(long value) {
    byte[] bytes = new byte[getByteSize()];
    for (int i = 0; i < bytes.length; i++) {
      bytes[bytes.length - 1 - i] = (byte)(value >>> (8 * i));
    }
    return bytes;
  }

  @Override
  protected long readValue(@NotNull LLMemoryHunk hunk, int offset, int size) {
    return readBigEndianValue(hunk, offset, size);
  }

  public static long readBigEndianValue(@NotNull LLMemoryHunk hunk, int offset, int size) {
    return readBigEndianValue(hunk.getBytes(), offset, size);
  }

  public static long readBigEndianValue(byte @NotNull [] bytes, int offset, int size) {
    long value = 0;
    for (int i = 0; i < size; i++) {
      value = (value << 8) | (bytes[offset + i] & 0xFF);
    }
    return value;
  }
}
