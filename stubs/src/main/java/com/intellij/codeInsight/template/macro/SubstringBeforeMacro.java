// Stand-in for the absent IDE host: the live-template macro substringBefore().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class SubstringBeforeMacro extends Macro {
  public SubstringBeforeMacro() { super("substringBefore"); }
}
