// Stand-in for the host's API: the editor font of a scheme (JetBrains Mono 13, no sub-families here).
package com.intellij.openapi.editor.colors;

public class FontPreferences {
  public String getFontFamily() { return "JetBrains Mono"; }

  public float getSize2D(String fontFamily) { return 13f; }

  public String getRegularSubFamily() { return null; }

  public String getBoldSubFamily() { return null; }
}
