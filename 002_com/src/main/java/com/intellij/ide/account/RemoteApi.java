package com.intellij.ide.account;

/**
 * A remote text source: a static lookup, or a call on an object read from the implementer's fields.
 */
public interface RemoteApi {
  String invokeStatic(long entryId);

  default String invokeOnField(byte modeBits, long compoundIndex) {
    return null;
  }
}
