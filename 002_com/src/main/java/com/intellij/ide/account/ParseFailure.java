package com.intellij.ide.account;

import java.io.IOException;

/**
 * The JSON the dispatcher reads is not in the form it expects.
 */
final class ParseFailure extends IOException {
  ParseFailure(String message) {
    super(message);
  }
}
