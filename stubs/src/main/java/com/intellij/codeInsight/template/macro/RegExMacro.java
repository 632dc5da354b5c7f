// Stand-in for the absent IDE host: the live-template macro regularExpression().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class RegExMacro extends Macro {
  public RegExMacro() { super("regularExpression"); }
}
