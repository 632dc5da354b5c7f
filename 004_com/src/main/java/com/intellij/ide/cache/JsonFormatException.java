package com.intellij.ide.cache;

import java.io.IOException;

/** JSON the dispatcher cannot read, with the reason. */
public class JsonFormatException extends IOException {
  public JsonFormatException(String message) {
    super(message);
  }
}
