// Stand-in for the absent IDE host: the live-template macro date().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class CurrentDateMacro extends Macro {
  public CurrentDateMacro() { super("date"); }
}
