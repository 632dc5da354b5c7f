// Stand-in for the host's API: a PSI element with icons.
package com.intellij.psi.impl;

import javax.swing.Icon;

public abstract class ElementBase implements com.intellij.psi.PsiElement {
  protected Icon getBaseIcon() { return null; }

  protected Icon getElementIcon(int flags) { return getBaseIcon(); }
}
