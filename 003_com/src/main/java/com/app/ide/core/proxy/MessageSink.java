package com.app.ide.core.proxy;

import java.util.function.BiConsumer;

/** Prints the services' messages with their severity. */
class MessageSink implements BiConsumer<String, String> {
  @Override
  public void accept(String message, String severity) {
    System.err.println((severity == null ? "" : severity + ": ") + message);
  }
}
