// Stand-in for the absent IDE host: the live-template macro showParameterInfo().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class ShowParameterInfoMacro extends Macro {
  public ShowParameterInfoMacro() { super("showParameterInfo"); }
}
