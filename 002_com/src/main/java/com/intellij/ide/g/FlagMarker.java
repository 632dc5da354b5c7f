package com.intellij.ide.g;

/**
 * Raised when a licence's data is marked unusable while it is read.
 */
public class FlagMarker extends Exception {
  public FlagMarker(String message) {
    super(message);
  }
}
