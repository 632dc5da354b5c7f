// Stand-in for the absent IDE host: the live-template macro splitWords().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class SplitWordsMacro extends Macro {
  public SplitWordsMacro() { super("splitWords"); }
}
