package com.intellij.ide.g;

/**
 * The account could not hand over a licence yet; carries the title and message to show.
 */
public class NotReadyError extends FlagMarker {
  private final String title;
  private final long key;

  public NotReadyError(String title, byte keyHigh, long keyLow, String message) {
    super(message);
    this.title = title;
    this.key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
  }
}
