// Stand-in for the absent IDE host: the live-template macro spacesToUnderscores().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class ReplaceSpacesWithUnderscoresMacro extends Macro {
  public ReplaceSpacesWithUnderscoresMacro() { super("spacesToUnderscores"); }
}
