// Stand-in for the host's API: the consents known here (none) and the filter of the EAP feedback consent.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private final List<Consent> consents = new ArrayList<>();

  public static ConsentOptions getInstance() { return INSTANCE; }

  public static Predicate<Consent> condEAPFeedbackConsent() { return consent -> "eap".equals(consent.getId()); }

  /** The consents the filter accepts, and whether the user must still confirm them. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    List<Consent> result = new ArrayList<>();
    for (Consent consent : consents) if (filter.test(consent)) result.add(consent);
    return Pair.create(result, false);
  }
}
