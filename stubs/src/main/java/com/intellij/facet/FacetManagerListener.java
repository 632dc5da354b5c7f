// Stand-in for the absent IDE host: told when a facet's configuration changes.
package com.intellij.facet;

public interface FacetManagerListener {
  default void facetConfigurationChanged(Facet<?> facet) {}
}
