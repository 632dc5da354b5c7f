// Stand-in for the absent IDE host: a parsed file: its name and text, carrying user data.
package com.intellij.psi;

import com.intellij.openapi.util.UserDataHolderBase;

public class PsiFile extends UserDataHolderBase {
  private final String name;
  private final String text;

  public PsiFile(String name, String text) {
    this.name = name;
    this.text = text;
  }

  public String getName() { return name; }

  public String getText() { return text; }
}
