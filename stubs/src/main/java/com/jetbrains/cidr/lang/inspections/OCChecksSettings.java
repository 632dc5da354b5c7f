// Stand-in for the host's API: project switches (user data) for the unused-code and data-flow checks.
package com.jetbrains.cidr.lang.inspections;

import com.intellij.openapi.util.Key;

public final class OCChecksSettings {
  public enum UnusedChecksMode { ENABLED, DISABLED }

  public static final Key<UnusedChecksMode> UNUSED_CHECKS = Key.create("OC_UNUSED_CHECKS");
  public static final Key<UnusedChecksMode> UNUSED_EXPRESSION_CHECKS = Key.create("OC_UNUSED_EXPRESSION_CHECKS");
  public static final Key<UnusedChecksMode> DFA_UNUSED_CHECKS = Key.create("OC_DFA_UNUSED_CHECKS");
  public static final Key<Boolean> DFA_UNREACHABLE_CODE = Key.create("OC_DFA_UNREACHABLE_CODE");
}
