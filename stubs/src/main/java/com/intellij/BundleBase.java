// Stand-in for the host's API: message bundle helpers.
package com.intellij;

public final class BundleBase {
  /** A label's mnemonic marker `&` becomes the host's `_` (a doubled `&&` stays a plain `&`). */
  public static String replaceMnemonicAmpersand(String value) {
    if (value == null || value.indexOf('&') < 0) return value;
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '&') {
        if (i + 1 < value.length() && value.charAt(i + 1) == '&') {
          out.append('&');
          i++;
        }
        else {
          out.append('_');
        }
      }
      else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
