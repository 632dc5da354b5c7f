// Stand-in for the absent IDE host: a contributor that registers completion providers for element patterns.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private record Registration(CompletionType type, ElementPattern pattern, CompletionProvider<CompletionParameters> provider) {}

  private final List<Registration> registrations = new ArrayList<>();

  public void extend(CompletionType type, ElementPattern pattern, CompletionProvider<CompletionParameters> provider) {
    registrations.add(new Registration(type, pattern, provider));
  }

  /** Runs the providers registered for the type whose pattern accepts the file. */
  public void fillCompletionVariants(CompletionType type, CompletionParameters parameters, CompletionResultSet result) {
    for (Registration r : registrations) {
      if (r.type() == type && r.pattern().accepts(parameters.getOriginalFile())) {
        r.provider().addCompletionVariants(parameters, new ProcessingContext(), result);
      }
    }
  }
}
