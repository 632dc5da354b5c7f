// Stand-in for the absent IDE host: the data-flow engine's registry switches (registry key `rml.dfa.log.enabled`).
package com.intellij.rml.dfa;

import com.intellij.openapi.util.registry.Registry;

public final class DfaRegistry {
  public static boolean isLogEnabled() { return Registry.is("rml.dfa.log.enabled", false); }
}
