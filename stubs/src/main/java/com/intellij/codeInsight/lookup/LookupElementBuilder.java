// Stand-in for the absent IDE host: a completion variant: lookup string and type text.
package com.intellij.codeInsight.lookup;

public final class LookupElementBuilder extends LookupElement {
  private final String lookupString;
  private final String typeText;

  private LookupElementBuilder(String lookupString, String typeText) {
    this.lookupString = lookupString;
    this.typeText = typeText;
  }

  public static LookupElementBuilder create(String lookupString) { return new LookupElementBuilder(lookupString, null); }

  public LookupElementBuilder withTypeText(String text) { return new LookupElementBuilder(lookupString, text); }

  @Override
  public String getLookupString() { return lookupString; }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(lookupString);
    presentation.setTypeText(typeText);
  }

  public String getTypeText() { return typeText; }
}
