// Stand-in for the host's API: helpers for bundle texts.
package com.intellij;

public final class BundleBase {
  private BundleBase() {}

  /** Turns a mnemonic marked with '_' into the '&' form Swing labels use. */
  public static String replaceMnemonicAmpersand(String value) {
    if (value == null || value.indexOf('_') < 0) return value;
    return value.replaceFirst("_", "&");
  }
}
