// Stand-in for the absent IDE host: an editor colour scheme, known by its name.
package com.intellij.openapi.editor.colors;

public class EditorColorsScheme {
  private final String name;

  public EditorColorsScheme(String name) { this.name = name; }

  public String getName() { return name; }

  private final FontPreferences fontPreferences = new FontPreferences();

  public FontPreferences getFontPreferences() { return fontPreferences; }
}
