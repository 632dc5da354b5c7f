// Stand-in for the host's API: the client's message bundle (gives the key, with its parameters, as the text).
package com.intellij.ide.client;

import java.util.Arrays;

public final class ClientBundle {
  private ClientBundle() {}

  public static String message(String key, Object... params) {
    return params.length == 0 ? key : key + " " + Arrays.toString(params);
  }
}
