// Stand-in for the absent IDE host: the live-template macro complete().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class CompleteMacro extends Macro {
  public CompleteMacro() { super("complete"); }
}
