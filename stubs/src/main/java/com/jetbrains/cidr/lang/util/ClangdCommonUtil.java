// Stand-in for the host's API: settings shared with clangd.
package com.jetbrains.cidr.lang.util;

import com.intellij.openapi.util.Key;
import java.util.List;

public final class ClangdCommonUtil {
  public static final Key<List<String>> DISABLED_WARNINGS = Key.create("CLANGD_DISABLED_WARNINGS");
}
