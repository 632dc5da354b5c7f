// Stand-in for the host's API: symbol-table building; tests may give the indicators it runs under.
package com.jetbrains.cidr.lang.symbols.symtable.building;

import com.intellij.openapi.progress.ProgressIndicator;
import java.util.function.Supplier;

public final class OCSymbolTableBuildingUtil {
  private static volatile Supplier<? extends ProgressIndicator> indicatorFactory;

  public static void setIndicatorFactory(Supplier<? extends ProgressIndicator> factory) { indicatorFactory = factory; }

}
