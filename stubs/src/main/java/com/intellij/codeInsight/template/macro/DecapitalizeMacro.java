// Stand-in for the absent IDE host: the live-template macro decapitalize().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class DecapitalizeMacro extends Macro {
  public DecapitalizeMacro() { super("decapitalize"); }
}
