// Stand-in for the host's API: the text antialiasing in use (greyscale here, in the editor and elsewhere).
package com.intellij.ide.ui;

public enum AntialiasingType {
  SUBPIXEL, GREYSCALE, OFF;

  public static Object getKeyForCurrentScope(boolean inEditor) { return java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON; }
}
