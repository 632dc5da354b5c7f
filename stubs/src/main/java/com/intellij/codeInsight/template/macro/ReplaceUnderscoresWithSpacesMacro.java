// Stand-in for the absent IDE host: the live-template macro underscoresToSpaces().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class ReplaceUnderscoresWithSpacesMacro extends Macro {
  public ReplaceUnderscoresWithSpacesMacro() { super("underscoresToSpaces"); }
}
