// Stand-in for the host's test API: runs a block with cached or freshly computed values; here both just run it.
package com.jetbrains.cidr.execution.testing;

import java.util.function.Supplier;

public final class OCTestExecution {
  private OCTestExecution() {}

  public static <T> T executeWithCachedValuesFastIgnoreUTMode(Supplier<T> block) { return block.get(); }

  public static <T> T executeWithRealValuesSlowIgnoreUTMode(Supplier<T> block) { return block.get(); }
}
