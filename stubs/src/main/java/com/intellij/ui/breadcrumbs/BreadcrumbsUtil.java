// Stand-in for the host's API: finds the breadcrumbs provider of a language (none registered here).
package com.intellij.ui.breadcrumbs;

import com.intellij.lang.Language;
import java.util.ArrayList;
import java.util.List;

public final class BreadcrumbsUtil {
  private static final List<BreadcrumbsProvider> PROVIDERS = new ArrayList<>();

  public static BreadcrumbsProvider getInfoProvider(Language language) {
    for (BreadcrumbsProvider provider : PROVIDERS) {
      for (Language each : provider.getLanguages()) if (each.equals(language)) return provider;
    }
    return null;
  }
}
