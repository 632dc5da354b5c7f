// Stand-in for the host's API: a completion variant.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();

  /** The renderer that computes the presentation off the UI thread; none by default. */
  public <T extends LookupElement> LookupElementRenderer<T> getExpensiveRenderer() { return null; }

  public void renderElement(LookupElementPresentation presentation) { presentation.setItemText(getLookupString()); }

  @Override
  public String toString() { return getLookupString(); }
}
