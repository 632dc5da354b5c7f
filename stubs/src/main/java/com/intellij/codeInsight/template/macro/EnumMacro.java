// Stand-in for the absent IDE host: the live-template macro enum().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class EnumMacro extends Macro {
  public EnumMacro() { super("enum"); }
}
