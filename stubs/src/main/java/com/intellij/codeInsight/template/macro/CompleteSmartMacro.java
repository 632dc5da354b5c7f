// Stand-in for the absent IDE host: the live-template macro completeSmart().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class CompleteSmartMacro extends Macro {
  public CompleteSmartMacro() { super("completeSmart"); }
}
