// Stand-in for the absent IDE host: a place in code a run configuration is created from.
package com.intellij.execution;

import com.intellij.psi.PsiElement;

public abstract class Location<E extends PsiElement> {
  public abstract E getPsiElement();
}
