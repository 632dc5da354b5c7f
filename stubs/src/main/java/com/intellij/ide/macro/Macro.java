// Stand-in for the absent IDE host: a named $Name$ macro that expands against a data context.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.DataContext;

public abstract class Macro {
  public abstract String getName();

  public abstract String getDescription();

  public abstract String expand(DataContext dataContext) throws Exception;

  public String expandOccurence(DataContext dataContext, String occurence) throws Exception {
    return expand(dataContext);
  }
}
