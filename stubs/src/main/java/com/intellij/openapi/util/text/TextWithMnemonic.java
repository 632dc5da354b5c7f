// Stand-in for the host's API: a text whose mnemonic is marked with '&' (or '_').
package com.intellij.openapi.util.text;

public final class TextWithMnemonic {
  private final String text;
  private final int mnemonicIndex;

  private TextWithMnemonic(String text, int mnemonicIndex) {
    this.text = text;
    this.mnemonicIndex = mnemonicIndex;
  }

  public static TextWithMnemonic parse(String text) {
    for (int i = 0; i < text.length() - 1; i++) {
      char c = text.charAt(i);
      if (c == '&' || c == '_') return new TextWithMnemonic(text.substring(0, i) + text.substring(i + 1), i);
    }
    return new TextWithMnemonic(text, -1);
  }

  public String getText() { return text; }

  /** The key code of the mnemonic character, 0 when the text has none. */
  public int getMnemonicCode() {
    return mnemonicIndex < 0 ? 0 : java.awt.event.KeyEvent.getExtendedKeyCodeForChar(Character.toUpperCase(text.charAt(mnemonicIndex)));
  }
}
