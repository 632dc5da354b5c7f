// Stand-in for the absent IDE host: the live-template macro capitalize().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class CapitalizeMacro extends Macro {
  public CapitalizeMacro() { super("capitalize"); }
}
