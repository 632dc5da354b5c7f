// Stand-in for the absent IDE host: the facets topic of a project's bus.
package com.intellij.facet;

import com.intellij.util.messages.Topic;

public final class FacetManager {
  public static final Topic<FacetManagerListener> FACETS_TOPIC = new Topic<>("facet changes", FacetManagerListener.class);

  private FacetManager() {}
}
