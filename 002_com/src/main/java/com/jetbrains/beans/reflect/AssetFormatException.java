package com.jetbrains.beans.reflect;

/**
 * A licence asset's text could not be read.
 */
public class AssetFormatException extends Exception {
  public AssetFormatException(String message) {
    super(message);
  }
}
