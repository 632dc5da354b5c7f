// Stand-in for the absent IDE host: a language's own block of code-style options, held by CodeStyleSettings.
package com.intellij.psi.codeStyle;

public abstract class CustomCodeStyleSettings {
  private final String tagName;

  protected CustomCodeStyleSettings(String tagName, CodeStyleSettings container) { this.tagName = tagName; }

  public String getTagName() { return tagName; }
}
