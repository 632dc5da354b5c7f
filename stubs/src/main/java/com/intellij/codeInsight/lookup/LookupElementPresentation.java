// Stand-in for the host's API: how a completion variant shows: item, tail and type text.
package com.intellij.codeInsight.lookup;

public class LookupElementPresentation {
  private String itemText;
  private String tailText;
  private String typeText;
  private boolean strikeout;

  public static LookupElementPresentation renderElement(LookupElement element) {
    LookupElementPresentation presentation = new LookupElementPresentation();
    element.renderElement(presentation);
    return presentation;
  }

  public String getItemText() { return itemText; }

  public void setItemText(String text) { itemText = text; }

  public String getTailText() { return tailText; }

  public String getTypeText() { return typeText; }

  public void setTypeText(String text) { typeText = text; }

  public boolean isStrikeout() { return strikeout; }

}
