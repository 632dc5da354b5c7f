// Stand-in for the absent IDE host: collects the completion variants offered.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import java.util.ArrayList;
import java.util.List;

public class CompletionResultSet {
  private final List<LookupElementBuilder> elements = new ArrayList<>();

  public void addElement(LookupElementBuilder element) { elements.add(element); }

  public List<LookupElementBuilder> getElements() { return elements; }
}
