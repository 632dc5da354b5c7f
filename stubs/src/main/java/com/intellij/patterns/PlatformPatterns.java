// Stand-in for the absent IDE host: pattern factory; psiElement() accepts any element.
package com.intellij.patterns;

public final class PlatformPatterns {
  public static ElementPattern psiElement() { return element -> element != null; }
}
